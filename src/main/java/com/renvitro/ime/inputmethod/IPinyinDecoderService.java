/*
 * The binder interface of the pinyin decoder service, in the form the AIDL tool generates from
 * IPinyinDecoderService.aidl (the .aidl file itself is not in the sources):
 *
 * interface IPinyinDecoderService {
 *     void initEngine(int mode);
 *     void processKeyCode(int code);
 *     void processKeyCodes(int[] keyCodes);
 *     void recognizeHandWriting(String points);
 *     void reset();
 *     void getNextPageCandidate(int index);
 *     void selectCandidate(int index);
 *     void selectCandidateBySpace();
 *     void selectHandWritingActiveCandidate();
 *     void selectComposingCandidate();
 *     void selectCandidateWithExtra(String word);
 *     void selectActiveCandidate(int offset);
 *     void selectActiveCandidateAndReset();
 *     void setActiveCandidate(int pos);
 *     void selectPinyin(int index);
 *     void getAssociationWords(String word);
 *     int getCurrentMode();
 * }
 */
package com.renvitro.ime.inputmethod;

/**
 * Every method except asBinder declares RemoteException because, when reached through Stub.Proxy,
 * the call crosses a process boundary. Callers obtain an implementation from Stub.asInterface, and
 * the service side extends Stub. getCurrentMode is the only method that returns a value; the other
 * sixteen calls return nothing to the caller.
 */
public interface IPinyinDecoderService extends android.os.IInterface {

    /** Default implementation for IPinyinDecoderService. */
    class Default implements IPinyinDecoderService {
        /**
         * Every method here does nothing and getCurrentMode answers 0, so a caller holding a
         * Default sees mode 0 and no effects at all.
         */
        @Override public void initEngine(int mode) throws android.os.RemoteException {}
        @Override public void processKeyCode(int code) throws android.os.RemoteException {}
        @Override public void processKeyCodes(int[] keyCodes) throws android.os.RemoteException {}
        @Override public void recognizeHandWriting(String points) throws android.os.RemoteException {}
        @Override public void reset() throws android.os.RemoteException {}
        @Override public void getNextPageCandidate(int index) throws android.os.RemoteException {}
        @Override public void selectCandidate(int index) throws android.os.RemoteException {}
        @Override public void selectCandidateBySpace() throws android.os.RemoteException {}
        @Override public void selectHandWritingActiveCandidate() throws android.os.RemoteException {}
        @Override public void selectComposingCandidate() throws android.os.RemoteException {}
        @Override public void selectCandidateWithExtra(String word) throws android.os.RemoteException {}
        @Override public void selectActiveCandidate(int offset) throws android.os.RemoteException {}
        @Override public void selectActiveCandidateAndReset() throws android.os.RemoteException {}
        @Override public void setActiveCandidate(int pos) throws android.os.RemoteException {}
        @Override public void selectPinyin(int index) throws android.os.RemoteException {}
        @Override public void getAssociationWords(String word) throws android.os.RemoteException {}
        @Override public int getCurrentMode() throws android.os.RemoteException { return 0; }
        /**
         * Returning null means this object has no binder, so it cannot be handed to another
         * process or passed to asInterface.
         */
        @Override public android.os.IBinder asBinder() { return null; }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IPinyinDecoderService {
        /**
         * The interface token: each Proxy call writes it first, onTransact checks it with
         * enforceInterface, and attachInterface registers the stub under it. Both ends must use
         * the identical string, or enforceInterface throws a SecurityException and the call is
         * rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.renvitro.ime.inputmethod.IPinyinDecoderService";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface on it return the
            // stub itself. That lets asInterface hand back the stub without a Proxy when caller
            // and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IPinyinDecoderService interface, generating a proxy if
         * needed.
         */
        public static IPinyinDecoderService asInterface(android.os.IBinder obj) {
            // A null binder yields null, not a Proxy, so callers must check the result before use.
            if (obj == null) {
                return null;
            }
            // In the service's own process the binder is the Stub, so the lookup finds it and
            // calls go straight to the implementation with no parceling. For a remote binder the
            // lookup returns null, and each call of asInterface wraps a new Proxy around it.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPinyinDecoderService) {
                return (IPinyinDecoderService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Returns this, so the same object serves both as the binder a service hands to its
         * clients and as the local implementation.
         */
        @Override public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Service side of every remote call, run on a binder thread rather than the main thread,
         * so any state an implementation touches can be reached from several threads at once. A
         * case reads the arguments in the same order the matching Proxy method wrote them, calls
         * the implementation on this object, then fills the reply parcel.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Only codes in the user range carry the interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without one, so checking them would fail. A wrong token
            // makes enforceInterface throw before any argument is read.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers the framework's descriptor query with DESCRIPTOR and returns at once,
                // before the method dispatch below.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Each case writes an empty exception header with writeNoException, which the Proxy's
            // readException consumes before it reads any result.
            switch (code) {
                case TRANSACTION_initEngine: {
                    int _arg0 = data.readInt();
                    this.initEngine(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_processKeyCode: {
                    int _arg0 = data.readInt();
                    this.processKeyCode(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_processKeyCodes: {
                    // createIntArray reads a length and then that many ints, and gives null where
                    // the proxy wrote a null array as length -1, so processKeyCodes can receive
                    // null.
                    int[] _arg0 = data.createIntArray();
                    this.processKeyCodes(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_recognizeHandWriting: {
                    // readString returns null when the proxy sent null, so recognizeHandWriting,
                    // selectCandidateWithExtra and getAssociationWords can each receive a null
                    // argument.
                    String _arg0 = data.readString();
                    this.recognizeHandWriting(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_reset: {
                    this.reset();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getNextPageCandidate: {
                    int _arg0 = data.readInt();
                    this.getNextPageCandidate(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectCandidate: {
                    int _arg0 = data.readInt();
                    this.selectCandidate(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectCandidateBySpace: {
                    this.selectCandidateBySpace();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectHandWritingActiveCandidate: {
                    this.selectHandWritingActiveCandidate();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectComposingCandidate: {
                    this.selectComposingCandidate();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectCandidateWithExtra: {
                    String _arg0 = data.readString();
                    this.selectCandidateWithExtra(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectActiveCandidate: {
                    int _arg0 = data.readInt();
                    this.selectActiveCandidate(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectActiveCandidateAndReset: {
                    this.selectActiveCandidateAndReset();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_setActiveCandidate: {
                    int _arg0 = data.readInt();
                    this.setActiveCandidate(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_selectPinyin: {
                    int _arg0 = data.readInt();
                    this.selectPinyin(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_getAssociationWords: {
                    String _arg0 = data.readString();
                    this.getAssociationWords(_arg0);
                    reply.writeNoException();
                    break;
                }
                // The only case with a result: the int goes after the no-exception header,
                // matching the Proxy's order of readException then readInt. Swapping the two
                // writes would make the proxy read the mode as the exception header.
                case TRANSACTION_getCurrentMode: {
                    int _result = this.getCurrentMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                }
                // Codes outside this interface, including system ones such as dump and ping, go to
                // Binder.onTransact, which returns false for any code it does not handle.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
            // Returning true reports the transaction as handled, so the filled reply parcel goes
            // back to the waiting caller.
            return true;
        }

        /**
         * Client side: wraps the remote binder and turns each interface call into one transaction
         * carrying DESCRIPTOR and the arguments. asInterface creates it only when the binder is
         * not local, so every call here crosses a process boundary.
         */
        private static class Proxy implements IPinyinDecoderService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, so passing a proxy's binder back through
             * asInterface gives another Proxy around the same binder rather than a nested wrapper.
             */
            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Reports the token this proxy writes at the head of every request.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Shared by every method below: obtain request and reply parcels from the pool, write
             * the token then the arguments, and call transact with flags 0. The caller blocks
             * until the service has run the method, then readException rethrows any exception the
             * service wrote into the reply. The finally block recycles both parcels even when
             * transact or readException throws, so no pooled parcel is leaked.
             */
            @Override public void initEngine(int mode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    // If the service process has died, transact throws DeadObjectException, a
                    // RemoteException, which reaches the caller after the finally block has
                    // recycled both parcels.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_initEngine, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void processKeyCode(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_processKeyCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void processKeyCodes(int[] keyCodes) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeIntArray writes the length and then each element, or -1 for a null
                    // array, which createIntArray on the service side turns back into null; for
                    // example {3, 5} travels as 2, 3, 5.
                    _data.writeIntArray(keyCodes);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_processKeyCodes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void recognizeHandWriting(String points) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(points);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_recognizeHandWriting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void reset() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the service case for reset reads nothing from
                    // the request.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void getNextPageCandidate(int index) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getNextPageCandidate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectCandidate(int index) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectCandidate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectCandidateBySpace() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectCandidateBySpace, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectHandWritingActiveCandidate() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectHandWritingActiveCandidate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectComposingCandidate() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectComposingCandidate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectCandidateWithExtra(String word) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString carries null as well as text, so a null word arrives at
                    // selectCandidateWithExtra as null.
                    _data.writeString(word);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectCandidateWithExtra, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectActiveCandidate(int offset) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(offset);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectActiveCandidate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectActiveCandidateAndReset() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectActiveCandidateAndReset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void setActiveCandidate(int pos) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pos);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setActiveCandidate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void selectPinyin(int index) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectPinyin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public void getAssociationWords(String word) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(word);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAssociationWords, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override public int getCurrentMode() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // Declared outside the try so it can be returned after the finally block has
                // recycled the reply; the int has already been read out by then.
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentMode, _data, _reply, 0);
                    _reply.readException();
                    // Must come after readException: the stub writes the no-exception header
                    // before the int, and reading in any other order misparses the reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, which is 1, so initEngine is
         * 1, selectCandidate is 7 and getCurrentMode is 17. Proxy and Stub share these constants,
         * and both ends must number the methods in the same order or a call is dispatched to the
         * wrong method.
         */
        static final int TRANSACTION_initEngine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_processKeyCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_processKeyCodes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_recognizeHandWriting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_reset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getNextPageCandidate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_selectCandidate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_selectCandidateBySpace = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_selectHandWritingActiveCandidate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_selectComposingCandidate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_selectCandidateWithExtra = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_selectActiveCandidate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_selectActiveCandidateAndReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_setActiveCandidate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_selectPinyin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getAssociationWords = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getCurrentMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    }

    /**
     * Through a proxy this, like every call below, blocks the caller until the service's
     * implementation returns.
     */
    void initEngine(int mode) throws android.os.RemoteException;
    void processKeyCode(int code) throws android.os.RemoteException;
    void processKeyCodes(int[] keyCodes) throws android.os.RemoteException;
    void recognizeHandWriting(String points) throws android.os.RemoteException;
    void reset() throws android.os.RemoteException;
    void getNextPageCandidate(int index) throws android.os.RemoteException;
    void selectCandidate(int index) throws android.os.RemoteException;
    void selectCandidateBySpace() throws android.os.RemoteException;
    void selectHandWritingActiveCandidate() throws android.os.RemoteException;
    void selectComposingCandidate() throws android.os.RemoteException;
    void selectCandidateWithExtra(String word) throws android.os.RemoteException;
    void selectActiveCandidate(int offset) throws android.os.RemoteException;
    void selectActiveCandidateAndReset() throws android.os.RemoteException;
    void setActiveCandidate(int pos) throws android.os.RemoteException;
    void selectPinyin(int index) throws android.os.RemoteException;
    void getAssociationWords(String word) throws android.os.RemoteException;
    /**
     * The only call that returns data to the caller; Default answers 0.
     */
    int getCurrentMode() throws android.os.RemoteException;
}

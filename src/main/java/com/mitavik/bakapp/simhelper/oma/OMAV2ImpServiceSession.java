/*
 * Wraps a smartcard service session so that a logical channel can be opened on services that
 * differ in which openLogicalChannel signature they declare. The constructor binds the Imp
 * interface to the given session through the inherited init. At call time, openLogicalChannel
 * inspects the class of the wrapped object to choose which Imp method to call.
 */
package com.mitavik.bakapp.simhelper.oma;

import android.os.RemoteException;

import com.mitavik.bakapp.simhelper.ref.RefProxy;

import java.lang.reflect.Method;

import org.simalliance.openmobileapi.service.ISmartcardServiceCallback;
import org.simalliance.openmobileapi.service.ISmartcardServiceChannel;
import org.simalliance.openmobileapi.service.ISmartcardServiceSession;
import org.simalliance.openmobileapi.service.SmartcardError;

public class OMAV2ImpServiceSession extends RefProxy
{
	private Imp mImp = null;
	
	public OMAV2ImpServiceSession (ISmartcardServiceSession obj){
		mImp = (Imp)init(Imp.class, obj.getClass(), obj);
	}
	
	public Imp getImp(){
		return mImp;
	}
	
	public interface Imp {
		ISmartcardServiceChannel openLogicalChannel(byte[] aid, byte p2, ISmartcardServiceCallback callback, SmartcardError error)
	            throws RemoteException;

		ISmartcardServiceChannel openLogicalChannel(byte[] aid, ISmartcardServiceCallback callback, SmartcardError error)
	            throws RemoteException;
	}
	
	/**
	 * Scans only the methods declared directly on the runtime class of mIns, so an inherited
	 * variant is not seen. A declared four-parameter version whose second parameter is byte is
	 * called with a P2 of 0. Any other case, including a reflection exception, falls back to the
	 * three-parameter call.
	 */
	public ISmartcardServiceChannel openLogicalChannel(byte[] aid, ISmartcardServiceCallback callback, SmartcardError error)
    throws RemoteException{
		// use the variant with a P2 byte if the underlying service declares it
		boolean hasP2 = false;
	    try {
	        Method[] methods = mIns.getClass().getDeclaredMethods();
	        for (Method method : methods) {
	            if (method.getName().equals("openLogicalChannel")) {
	                if (method.getParameterTypes() != null && method.getParameterTypes().length != 0) {
	                    Class<?>[] typelist = method.getParameterTypes();
	                    if (typelist.length == 4 && typelist[1] == byte.class) {
	                        hasP2 = true;
	                    }
	                }
	            }
	        }
	    } catch (Exception e) {
	        
	    }
	    if (hasP2 == false) {
	        return mImp.openLogicalChannel(aid,callback, error);
	    } else {
	        return mImp.openLogicalChannel(aid, (byte) 0, callback, error);
	    }
    }
}

/*
 * Wraps a smartcard service so that readers can be listed and fetched whichever method variants
 * the service declares. The constructor binds Imp to the service through the inherited init.
 * getReader and getReaders each reflect over the methods declared directly on the runtime class of
 * mIns, then call the matching Imp method. A reflection exception leaves the choice at the default
 * variant.
 */
package com.mitavik.bakapp.simhelper.oma;

import android.os.RemoteException;

import com.mitavik.bakapp.simhelper.ref.RefProxy;

import java.lang.reflect.Method;

import org.simalliance.openmobileapi.service.ISmartcardService;
import org.simalliance.openmobileapi.service.ISmartcardServiceReader;
import org.simalliance.openmobileapi.service.SmartcardError;

public class OMAV2ImpSmartcardService extends RefProxy
{
	private Imp mImp = null;
	
	public OMAV2ImpSmartcardService (ISmartcardService obj){
		mImp = (Imp)init(Imp.class, obj.getClass(), obj);
	}
	
	public Imp getImp(){
		return mImp;
	}
	
	public interface Imp {
		ISmartcardServiceReader getReader2(String str, SmartcardError error) throws RemoteException;

		ISmartcardServiceReader getReader(String str, SmartcardError error) throws RemoteException;

		String[] getReaders(SmartcardError error) throws RemoteException;

		String[] getReaders() throws RemoteException;
	}
	
	/**
	 * Picks getReader2 when the class declares a getReader2 with two parameters, otherwise
	 * getReader, passing the same arguments either way.
	 */
	public ISmartcardServiceReader getReader(String str, SmartcardError error) throws RemoteException {
		// use getReader2 if the underlying service declares it
       	boolean hasReader2 = false;
        try {
            Method[] methods = mIns.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals("getReader2")) {
                    if (method.getParameterTypes() == null || method.getParameterTypes().length == 2) {
                        hasReader2 = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        if (hasReader2 == false) {
            return mImp.getReader(str, error);
        } else {
            return mImp.getReader2(str, error);
        }       
	}
	
	/**
	 * Prefers the parameterless getReaders when the class declares one; in that case the error
	 * holder is not passed to the service at all.
	 */
	public String[] getReaders(SmartcardError error) throws RemoteException {
		// use the parameterless getReaders if the underlying service declares it
    	boolean hasGetReader = false;
        try {
            Method[] methods = mIns.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals("getReaders")) {
                    if (method.getParameterTypes() == null
                            || method.getParameterTypes().length == 0) {
                        hasGetReader = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        if (hasGetReader == false) {
            return mImp.getReaders(error);
        } else {
            return mImp.getReaders();
        }
	}
}

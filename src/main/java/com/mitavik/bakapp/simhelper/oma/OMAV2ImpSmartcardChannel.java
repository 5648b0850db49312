/*
 * Binds the Imp interface to a given smartcard service channel through the inherited init,
 * covering the closed-state query, closing and command transmission with an error holder; getImp
 * returns that binding.
 */
package com.mitavik.bakapp.simhelper.oma;

import com.mitavik.bakapp.simhelper.ref.RefProxy;

import org.simalliance.openmobileapi.service.ISmartcardServiceChannel;
import org.simalliance.openmobileapi.service.SmartcardError;

public class OMAV2ImpSmartcardChannel extends RefProxy
{
	private Imp mImp = null;
	
	public OMAV2ImpSmartcardChannel (ISmartcardServiceChannel obj){
		mImp = (Imp)init(Imp.class, obj.getClass(), obj);
	}
	
	public Imp getImp(){
		return mImp;
	}
	
	public interface Imp {
		boolean isClosed();
		
		void close(SmartcardError error);
		
		byte[] transmit(byte[] command, SmartcardError error);
	}
}

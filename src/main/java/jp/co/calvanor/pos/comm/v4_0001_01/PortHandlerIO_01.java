package jp.co.calvanor.pos.comm.v4_0001_01;

import jp.co.calvanor.pos.comm.v4_0001.CommControlException;
import jp.co.calvanor.pos.comm.v4_0001.CommonIOStruct;
import jp.co.calvanor.pos.comm.v4_0001.PortHandlerIO;
import jp.co.calvanor.pos.comm.v4_0001.PortHandlerIOStruct;

/**
 * Handles control ID 1 itself and passes every other control ID to PortHandlerIO.
 */
public class PortHandlerIO_01 extends PortHandlerIO {

	static {
		// Loading Dll
		System.loadLibrary("EpsonPHJNI_4_0001_01");
	}

	/**
	 * Writes the configuration string into infoString[0]; a return of 0 counts as success, any
	 * other value is mapped by throwJNIErrorException.
	 */
	protected native int GetPortConfigString(long pObj, int commandId, String[] infoString);

	/**
	 * <p>Io control</p>
	 * <p>Operation data read</p>
	 * <p>More detailed data is acquired in inherited class</p>
	 * <p>Function calling inherited class is carried out if this class is unrelated</p>
	 * <p>An exclusive error is generated if an implicit error occurs</p>
	 *
	 * @param cIS <p>Io Data</p>
	 * @throws CommControlException <p>Communication exclusive error</p>
	 */
	@Override
    public void portIoControl(CommonIOStruct cIS) throws CommControlException {
        int jniRet = 0;
        /*
         * Checking whether error occurred
         */
        checkOpenPort();

        /*
         * Cast to its own class
         */
        if (!(cIS instanceof PortHandlerIOStruct)) {
            // Input that is not a PortHandlerIOStruct is rejected here, before the cast below.
            throwCommException(8);
        	}
        PortHandlerIOStruct pIS = (PortHandlerIOStruct)cIS;

        /*
         * Securing io data
         */
        int controlID = cIS.getCommandID();
        byte[] receiveBuf = pIS.getRecvBuffer();
        // One-element arrays act as out parameters that the calls below fill in.
        int[]  receiveBytes = new int[1];
        String[] astrValue = new String[1];
        
        // Any exception raised in this block, other than a communication error from the superclass
        // call, is replaced by error 10.
        try {
        	/* 
        	 * Port type is determined if control ID 1 is handled by this class
        	 */
        	if(controlID == 1){
    			jniRet = GetPortConfigString(m_JNIHandle, controlID, astrValue);
        		// Both branches give a one-byte reply of 0x03, so receiveBuf must hold at least
        		// one byte for control ID 1.
        		if(-1 != astrValue[0].indexOf("PID_0202")) {
        			receiveBuf[0] = 0x03;
        			receiveBytes[0] = 1;
        		}
        		else {
        			receiveBuf[0] = 0x03;
        			receiveBytes[0] = 1;
        		}
        	}else {
        		 /*
                 * Function is carried out in inherited class if control ID is unrelated to its class
                 */
        		super.portIoControl(cIS);
        		return;
        	}
        } catch (CommControlException ex) {
            throw ex;
        } catch (Exception ex) {
            throwCommException(10);
        }

        /*
         * Error processing corresponding to error information obtained from JNI
         */
        if (0 != jniRet) {
            // jniRet changes only on the control ID 1 path, so delegated calls never reach this
            // mapping.
            throwJNIErrorException(jniRet);
        }

        /*
         * Setting acquired data to class
         */
        pIS.setRecvData(receiveBuf);
		pIS.setRecvByte(receiveBytes[0]);
	}

	/**
	 * Error processing
	 * Generating error information corresponding to JNI obtained data
	 *
	 * @param JNIErrorID <p>JNI error information</p>
	 */
    private void throwJNIErrorException(final int JNIErrorID) throws CommControlException {
        // Several native codes share one error code, for example -1, -3 and -7 all give 8. Codes
        // not listed fall to the default case.
        switch (JNIErrorID) {
        case 0:
            break;

        case -100:
            throwCommException(21, "PortHandlerIO JNI illegal error.");
            break;

        case -16:
        case -15:
		case -2:
            throwCommException(3);
            break;

        case -18:
            throwCommException(13);
            break;

        case -17:
            throwCommException(12);
            break;

        case -11:
            throwCommException(11);
            break;

        case -10:
            throwCommException(12);
            break;

        case -9:
            throwCommException(4);
            break;

        case -8:
            throwCommException(20);
            break;

        case -7:
            throwCommException(8);
            break;

        case -6:
            throwCommException(21, "PortHandler allocation error.");
            break;

        case -5:
            throwCommException(21, "PortHandler Win32 error.");
            break;

        case -4:
            throwCommException(9);
            break;

        case -3:
            throwCommException(8);
            break;

        case -1:
            throwCommException(8);
            break;

        case -14:
        	throwCommException(20, "PortHandler NOT_EPSON");
        	break;
        case -12:
        	throwCommException(20, "PortHandler PENDING");
        	break;
        case -13:
        	throwCommException(20, "PortHandler PERMISSION_ERROR");
        	break;

        default:
        	throwCommException(21, "PortHandler unexpected error." );
        	break;
        }
    }
}

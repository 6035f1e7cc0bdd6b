/*
 * Stand-in for the port device's native library, which can't be had here: a loopback port.
 * The handle is a global reference to the port's name; io control sends back what it is sent.
 */
#include <jni.h>
#include <stdint.h>

JNIEXPORT jlong JNICALL Java_jp_co_calvanor_pos_comm_v4_10001_PortHandlerIO_OpenPort(
		JNIEnv *env, jobject obj, jstring portName)
{
	return (jlong)(intptr_t)(*env)->NewGlobalRef(env, portName);
}

JNIEXPORT jint JNICALL Java_jp_co_calvanor_pos_comm_v4_10001_101_PortHandlerIO_101_GetPortConfigString(
		JNIEnv *env, jobject obj, jlong pObj, jint commandId, jobjectArray infoString)
{
	(*env)->SetObjectArrayElement(env, infoString, 0, (jstring)(intptr_t)pObj);
	return 0;
}

JNIEXPORT void JNICALL Java_jp_co_calvanor_pos_comm_v4_10001_PortHandlerIO_PortIoControl(
		JNIEnv *env, jobject obj, jlong pObj, jint commandId, jbyteArray sendData, jint sendBytes,
		jbyteArray recvBuf, jint recvBufSize, jintArray recvBytes)
{
	jint n = sendBytes < recvBufSize ? sendBytes : recvBufSize;
	if (n > 0) {
		jbyte *data = (*env)->GetByteArrayElements(env, sendData, NULL);
		(*env)->SetByteArrayRegion(env, recvBuf, 0, n, data);
		(*env)->ReleaseByteArrayElements(env, sendData, data, JNI_ABORT);
	}
	(*env)->SetIntArrayRegion(env, recvBytes, 0, 1, &n);
}

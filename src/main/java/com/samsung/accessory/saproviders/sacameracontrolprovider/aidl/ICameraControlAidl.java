/*
 * The binder interface that the phone's camera app calls on the camera controller provider, in the form the aidl tool generates.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

public interface ICameraControlAidl extends android.os.IInterface {

    String DESCRIPTOR = "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidl";

    int getVersion() throws android.os.RemoteException;

    boolean isSupportWatchApi(int apiVersion) throws android.os.RemoteException;

    void onBurstModeStart() throws android.os.RemoteException;

    void onBurstModeStop(String capturePath) throws android.os.RemoteException;

    void onCameraStarted(String str) throws android.os.RemoteException;

    void onCameraTerminated() throws android.os.RemoteException;

    void onCancelCapture() throws android.os.RemoteException;

    void onCancelTimer() throws android.os.RemoteException;

    void onCompleteQuickTakeRecording() throws android.os.RemoteException;

    void onError(String errorType) throws android.os.RemoteException;

    void onPauseRecording() throws android.os.RemoteException;

    void onPictureTaken(String capturePath) throws android.os.RemoteException;

    void onPictureTakenCount(int count) throws android.os.RemoteException;

    void onPresentationInitialized() throws android.os.RemoteException;

    void onQuickTakeRecordingLocked() throws android.os.RemoteException;

    void onResumeRecording() throws android.os.RemoteException;

    void onSetCameraState(String modeName, int isSupported, int duration) throws android.os.RemoteException;

    void onSetCurrentStates(String status) throws android.os.RemoteException;

    void onSetDisplayRotation(int displayRotation) throws android.os.RemoteException;

    void onSetFlashState(String flashState) throws android.os.RemoteException;

    void onSetLensState(String lensState) throws android.os.RemoteException;

    void onSetOrientationState(int orientationState) throws android.os.RemoteException;

    void onSetPreviewState(int width, int height) throws android.os.RemoteException;

    void onSetSpecificStates(String states) throws android.os.RemoteException;

    void onSetSupported(boolean isSupported) throws android.os.RemoteException;

    void onSetTimerState(String timerState) throws android.os.RemoteException;

    void onSetZoomLevel(double zoomLevel) throws android.os.RemoteException;

    void onSetZoomRange(double zoomMin, double zoomMax, double zoomStep) throws android.os.RemoteException;

    void onStartCapture() throws android.os.RemoteException;

    void onStartQuickTakeRecording() throws android.os.RemoteException;

    void onStartRecording() throws android.os.RemoteException;

    void onStopCapture() throws android.os.RemoteException;

    void onStopRecording(String recordingFilePath) throws android.os.RemoteException;

    void onSupportPhotoVideoModeChange() throws android.os.RemoteException;

    void onTimerStart() throws android.os.RemoteException;

    void onUpdateThumbnail(android.graphics.Bitmap bitmap) throws android.os.RemoteException;

    void onUpdateThumbnail2(android.graphics.Bitmap bitmap, int value) throws android.os.RemoteException;

    boolean registerCallback(ICameraControlAidlCallback cb) throws android.os.RemoteException;

    boolean unregisterCallback(ICameraControlAidlCallback cb) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements ICameraControlAidl {
        static final int TRANSACTION_getVersion = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isSupportWatchApi = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onBurstModeStart = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onBurstModeStop = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onCameraStarted = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onCameraTerminated = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onCancelCapture = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onCancelTimer = android.os.IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onCompleteQuickTakeRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onError = android.os.IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onPauseRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onPictureTaken = android.os.IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onPictureTakenCount = android.os.IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onPresentationInitialized = android.os.IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onQuickTakeRecordingLocked = android.os.IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_onResumeRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_onSetCameraState = android.os.IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_onSetCurrentStates = android.os.IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_onSetDisplayRotation = android.os.IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_onSetFlashState = android.os.IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_onSetLensState = android.os.IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_onSetOrientationState = android.os.IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_onSetPreviewState = android.os.IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_onSetSpecificStates = android.os.IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_onSetSupported = android.os.IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_onSetTimerState = android.os.IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_onSetZoomLevel = android.os.IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_onSetZoomRange = android.os.IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_onStartCapture = android.os.IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_onStartQuickTakeRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_onStartRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_onStopCapture = android.os.IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_onStopRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_onSupportPhotoVideoModeChange = android.os.IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_onTimerStart = android.os.IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_onUpdateThumbnail = android.os.IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_onUpdateThumbnail2 = android.os.IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_registerCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_unregisterCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 38;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into a ICameraControlAidl, generating a proxy if needed. */
        public static ICameraControlAidl asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraControlAidl) {
                return (ICameraControlAidl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case TRANSACTION_getVersion: {
                    int _result = this.getVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isSupportWatchApi: {
                    int _apiVersion = data.readInt();
                    boolean _result = this.isSupportWatchApi(_apiVersion);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onBurstModeStart: {
                    this.onBurstModeStart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBurstModeStop: {
                    String _capturePath = data.readString();
                    this.onBurstModeStop(_capturePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCameraStarted: {
                    String _str = data.readString();
                    this.onCameraStarted(_str);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCameraTerminated: {
                    this.onCameraTerminated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCancelCapture: {
                    this.onCancelCapture();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCancelTimer: {
                    this.onCancelTimer();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCompleteQuickTakeRecording: {
                    this.onCompleteQuickTakeRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    String _errorType = data.readString();
                    this.onError(_errorType);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPauseRecording: {
                    this.onPauseRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPictureTaken: {
                    String _capturePath = data.readString();
                    this.onPictureTaken(_capturePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPictureTakenCount: {
                    int _count = data.readInt();
                    this.onPictureTakenCount(_count);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPresentationInitialized: {
                    this.onPresentationInitialized();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onQuickTakeRecordingLocked: {
                    this.onQuickTakeRecordingLocked();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResumeRecording: {
                    this.onResumeRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetCameraState: {
                    String _modeName = data.readString();
                    int _isSupported = data.readInt();
                    int _duration = data.readInt();
                    this.onSetCameraState(_modeName, _isSupported, _duration);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetCurrentStates: {
                    String _status = data.readString();
                    this.onSetCurrentStates(_status);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetDisplayRotation: {
                    int _displayRotation = data.readInt();
                    this.onSetDisplayRotation(_displayRotation);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetFlashState: {
                    String _flashState = data.readString();
                    this.onSetFlashState(_flashState);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetLensState: {
                    String _lensState = data.readString();
                    this.onSetLensState(_lensState);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetOrientationState: {
                    int _orientationState = data.readInt();
                    this.onSetOrientationState(_orientationState);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetPreviewState: {
                    int _width = data.readInt();
                    int _height = data.readInt();
                    this.onSetPreviewState(_width, _height);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetSpecificStates: {
                    String _states = data.readString();
                    this.onSetSpecificStates(_states);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetSupported: {
                    boolean _isSupported = data.readInt() != 0;
                    this.onSetSupported(_isSupported);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetTimerState: {
                    String _timerState = data.readString();
                    this.onSetTimerState(_timerState);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetZoomLevel: {
                    double _zoomLevel = data.readDouble();
                    this.onSetZoomLevel(_zoomLevel);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetZoomRange: {
                    double _zoomMin = data.readDouble();
                    double _zoomMax = data.readDouble();
                    double _zoomStep = data.readDouble();
                    this.onSetZoomRange(_zoomMin, _zoomMax, _zoomStep);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStartCapture: {
                    this.onStartCapture();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStartQuickTakeRecording: {
                    this.onStartQuickTakeRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStartRecording: {
                    this.onStartRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStopCapture: {
                    this.onStopCapture();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStopRecording: {
                    String _recordingFilePath = data.readString();
                    this.onStopRecording(_recordingFilePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSupportPhotoVideoModeChange: {
                    this.onSupportPhotoVideoModeChange();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTimerStart: {
                    this.onTimerStart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateThumbnail: {
                    android.graphics.Bitmap _bitmap = data.readInt() != 0 ? android.graphics.Bitmap.CREATOR.createFromParcel(data) : null;
                    this.onUpdateThumbnail(_bitmap);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateThumbnail2: {
                    android.graphics.Bitmap _bitmap = data.readInt() != 0 ? android.graphics.Bitmap.CREATOR.createFromParcel(data) : null;
                    int _value = data.readInt();
                    this.onUpdateThumbnail2(_bitmap, _value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    ICameraControlAidlCallback _cb = ICameraControlAidlCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerCallback(_cb);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    ICameraControlAidlCallback _cb = ICameraControlAidlCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.unregisterCallback(_cb);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICameraControlAidl {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupportWatchApi(int apiVersion) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(apiVersion);
                    mRemote.transact(Stub.TRANSACTION_isSupportWatchApi, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onBurstModeStart() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onBurstModeStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onBurstModeStop(String capturePath) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(capturePath);
                    mRemote.transact(Stub.TRANSACTION_onBurstModeStop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCameraStarted(String str) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(str);
                    mRemote.transact(Stub.TRANSACTION_onCameraStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCameraTerminated() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCameraTerminated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCancelCapture() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCancelCapture, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCancelTimer() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCancelTimer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCompleteQuickTakeRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCompleteQuickTakeRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(String errorType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorType);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPauseRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onPauseRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPictureTaken(String capturePath) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(capturePath);
                    mRemote.transact(Stub.TRANSACTION_onPictureTaken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPictureTakenCount(int count) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(count);
                    mRemote.transact(Stub.TRANSACTION_onPictureTakenCount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPresentationInitialized() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onPresentationInitialized, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onQuickTakeRecordingLocked() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onQuickTakeRecordingLocked, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResumeRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onResumeRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetCameraState(String modeName, int isSupported, int duration) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(modeName);
                    _data.writeInt(isSupported);
                    _data.writeInt(duration);
                    mRemote.transact(Stub.TRANSACTION_onSetCameraState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetCurrentStates(String status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(status);
                    mRemote.transact(Stub.TRANSACTION_onSetCurrentStates, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetDisplayRotation(int displayRotation) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(displayRotation);
                    mRemote.transact(Stub.TRANSACTION_onSetDisplayRotation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetFlashState(String flashState) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(flashState);
                    mRemote.transact(Stub.TRANSACTION_onSetFlashState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetLensState(String lensState) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(lensState);
                    mRemote.transact(Stub.TRANSACTION_onSetLensState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetOrientationState(int orientationState) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(orientationState);
                    mRemote.transact(Stub.TRANSACTION_onSetOrientationState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetPreviewState(int width, int height) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    mRemote.transact(Stub.TRANSACTION_onSetPreviewState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetSpecificStates(String states) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(states);
                    mRemote.transact(Stub.TRANSACTION_onSetSpecificStates, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetSupported(boolean isSupported) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isSupported ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onSetSupported, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetTimerState(String timerState) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(timerState);
                    mRemote.transact(Stub.TRANSACTION_onSetTimerState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetZoomLevel(double zoomLevel) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(zoomLevel);
                    mRemote.transact(Stub.TRANSACTION_onSetZoomLevel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetZoomRange(double zoomMin, double zoomMax, double zoomStep) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(zoomMin);
                    _data.writeDouble(zoomMax);
                    _data.writeDouble(zoomStep);
                    mRemote.transact(Stub.TRANSACTION_onSetZoomRange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStartCapture() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStartCapture, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStartQuickTakeRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStartQuickTakeRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStartRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStartRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStopCapture() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStopCapture, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStopRecording(String recordingFilePath) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(recordingFilePath);
                    mRemote.transact(Stub.TRANSACTION_onStopRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSupportPhotoVideoModeChange() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onSupportPhotoVideoModeChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTimerStart() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onTimerStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateThumbnail(android.graphics.Bitmap bitmap) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) { _data.writeInt(1); bitmap.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(Stub.TRANSACTION_onUpdateThumbnail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateThumbnail2(android.graphics.Bitmap bitmap, int value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) { _data.writeInt(1); bitmap.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeInt(value);
                    mRemote.transact(Stub.TRANSACTION_onUpdateThumbnail2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean registerCallback(ICameraControlAidlCallback cb) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean unregisterCallback(ICameraControlAidlCallback cb) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}

package cn.wildfirechat.avenginekit;

/**
 * Stand-in for the Wildfire AV kit's audio manager (cn.wildfirechat, whose library no registry
 * serves): it keeps the chosen output device and tells the current call about a change; no audio
 * is routed.
 */
public class AVAudioManager {

    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE
    }

    private volatile AudioDevice selected = AudioDevice.EARPIECE;

    public AudioDevice getSelectedAudioDevice() {
        return selected;
    }

    public void selectAudioDevice(AudioDevice device) {
        selected = device;
        AVEngineKit.CallSession session = AVEngineKit.Instance().getCurrentSession();
        if (session != null && session.callback != null) session.callback.didAudioDeviceChanged(device);
    }
}

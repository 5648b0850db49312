/*
 * Imitates a one-to-one call by sending small JSON signals as chat messages and moving a
 * CallSession between states, with init required before Instance, which throws otherwise, since
 * init registers onSignal as the handler for the signal content type. On the caller's side,
 * startCall creates an Outgoing session, stores it as the single current session, and sends
 * "call". On the receiving side, onSignal turns that into an Incoming session, or replies "busy"
 * if a session already exists. Answering moves the callee to Connecting and sends "answer"; the
 * caller then connects and sends "connected", which connects the callee. "bye" or "busy" goes
 * through end, which clears the current session, stops the ring and reports the reason.
 */
package cn.wildfirechat.avenginekit;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.webrtc.RendererCommon;
import org.webrtc.StatsReport;

import java.util.List;
import java.util.UUID;

import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * Stand-in for the Wildfire AV kit (cn.wildfirechat, whose library no registry serves). A one-to-one
 * call's signalling (call, answer, connected, hang up, busy) goes through ChatManager as messages of
 * its own content type, so both sides see the call ring, connect and end: the caller connects on the
 * answer and tells the callee, who connects then. No media flows, so the ICE
 * servers, the video views and the camera calls change nothing.
 */
public class AVEngineKit {

    public enum CallState {
        Idle,
        Outgoing,
        Incoming,
        Connecting,
        Connected
    }

    public enum CallEndReason {
        Hangup,
        RemoteHangup,
        Busy,
        RemoteBusy
    }

    public interface AVEngineCallback {
        void onReceiveCall(CallSession session);

        void shouldStartRing(boolean isIncoming);

        void shouldStopRing();
    }

    public interface CallSessionCallback {
        void didCallEndWithReason(CallEndReason reason);

        void didChangeState(CallState state);

        void didParticipantJoined(String userId, boolean isAudioOnly);

        void didParticipantConnected(String userId, boolean isAudioOnly);

        void didParticipantLeft(String userId, CallEndReason reason, boolean isAudioOnly);

        void didChangeMode(boolean isAudioOnly);

        void didCreateLocalVideoTrack();

        void didReceiveRemoteVideoTrack(String userId, boolean isAudioOnly);

        void didRemoveRemoteVideoTrack(String userId);

        void didError(String error);

        void didGetStats(StatsReport[] reports);

        void didReportAudioVolume(String userId, int volume);

        void didVideoMuted(String userId, boolean videoMuted);

        void didAudioDeviceChanged(AVAudioManager.AudioDevice device);
    }

    /** The signals, carried as ChatManager contents of this type. */
    static final class Signal extends MessageContent {
        static final int TYPE = 400;
        private final String json;

        Signal(String op, String callId, boolean audioOnly) {
            JsonObject signal = new JsonObject();
            signal.addProperty("op", op);
            signal.addProperty("callId", callId);
            signal.addProperty("audioOnly", audioOnly);
            json = signal.toString();
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public String encode() {
            return json;
        }
    }

    public static class CallSession {
        final String callId;
        final String peer;
        final boolean audioOnly;
        volatile CallState state;
        volatile CallSessionCallback callback;
        volatile boolean audioMuted;
        volatile boolean videoMuted;

        CallSession(String callId, String peer, boolean audioOnly, CallState state, CallSessionCallback callback) {
            this.callId = callId;
            this.peer = peer;
            this.audioOnly = audioOnly;
            this.state = state;
            this.callback = callback;
        }

        public void setCallback(CallSessionCallback callback) {
            this.callback = callback;
        }

        public CallState getState() {
            return state;
        }

        public Conversation getConversation() {
            return new Conversation(Conversation.ConversationType.Single, peer);
        }

        /** Answers; the call is connected when the caller's side reports it connected (where media would flow). */
        public void answerCall(boolean audioOnly) {
            if (state != CallState.Incoming) return;
            setState(CallState.Connecting);
            instance.engineCallback.shouldStopRing();
            instance.signal(peer, "answer", callId, audioOnly);
        }

        public void endCall() {
            if (state == CallState.Idle) return;
            instance.signal(peer, "bye", callId, audioOnly);
            instance.end(this, CallEndReason.Hangup);
        }

        public void muteAudio(boolean mute) {
            audioMuted = mute;
        }

        public void muteVideo(boolean mute) {
            videoMuted = mute;
        }

        public void setupLocalVideoView(FrameLayout container, RendererCommon.ScalingType scalingType) {
        }

        public void setupRemoteVideoView(String userId, FrameLayout container, RendererCommon.ScalingType scalingType) {
        }

        public void startPreview() {
        }

        public void stopVideoSource() {
        }

        public void switchCamera() {
        }

        public void restVideoViews() {
        }

        void setState(CallState state) {
            this.state = state;
            CallSessionCallback callback = this.callback;
            if (callback != null) callback.didChangeState(state);
        }
    }

    private static volatile AVEngineKit instance;

    private final AVEngineCallback engineCallback;
    private final AVAudioManager audioManager = new AVAudioManager();
    private volatile CallSession currentSession;

    private AVEngineKit(AVEngineCallback engineCallback) {
        this.engineCallback = engineCallback;
    }

    public static synchronized void init(Context context, AVEngineCallback callback) {
        instance = new AVEngineKit(callback);
        ChatManager.setContentHandler(Signal.TYPE, instance::onSignal);
    }

    public static AVEngineKit Instance() {
        if (instance == null) throw new IllegalStateException("AVEngineKit.init was not called");
        return instance;
    }

    public void setVideoProfile(int profile, boolean swapWidthHeight) {
    }

    public void addIceServer(String url, String name, String password) {
    }

    public void setVideoEnabled(boolean enabled) {
    }

    public AVAudioManager getAVAudioManager() {
        return audioManager;
    }

    public CallSession getCurrentSession() {
        return currentSession;
    }

    /** Calls the first participant; null while another call is on. */
    public synchronized CallSession startCall(Conversation conversation, List<String> participants,
                                              boolean audioOnly, CallSessionCallback callback) {
        if (currentSession != null) return null;
        String peer = participants.isEmpty() ? conversation.target : participants.get(0);
        CallSession session = new CallSession(UUID.randomUUID().toString(), peer, audioOnly, CallState.Outgoing, callback);
        currentSession = session;
        session.setState(CallState.Outgoing);
        signal(peer, "call", session.callId, audioOnly);
        engineCallback.shouldStartRing(false);
        return session;
    }

    private void signal(String peer, String op, String callId, boolean audioOnly) {
        ChatManager.Instance().sendMessage(new Conversation(Conversation.ConversationType.Single, peer),
                new Signal(op, callId, audioOnly), null);
    }

    private synchronized void onSignal(String sender, String content) {
        JsonObject signal = JsonParser.parseString(content).getAsJsonObject();
        String op = signal.get("op").getAsString();
        String callId = signal.get("callId").getAsString();
        boolean audioOnly = signal.get("audioOnly").getAsBoolean();
        CallSession session = currentSession;
        if (op.equals("call")) {
            if (session != null) {
                signal(sender, "busy", callId, audioOnly);
                return;
            }
            session = new CallSession(callId, sender, audioOnly, CallState.Incoming, null);
            currentSession = session;
            engineCallback.onReceiveCall(session);
            engineCallback.shouldStartRing(true);
            return;
        }
        if (session == null || !session.callId.equals(callId)) return;
        boolean answered = op.equals("answer") && session.state == CallState.Outgoing;
        if (answered || op.equals("connected") && session.state == CallState.Connecting) {
            engineCallback.shouldStopRing();
            session.setState(CallState.Connected);
            CallSessionCallback callback = session.callback;
            if (callback != null) callback.didParticipantConnected(sender, audioOnly);
            if (answered) signal(sender, "connected", callId, audioOnly);
        } else if (op.equals("bye") || op.equals("busy")) {
            end(session, op.equals("busy") ? CallEndReason.RemoteBusy : CallEndReason.RemoteHangup);
        }
    }

    private synchronized void end(CallSession session, CallEndReason reason) {
        if (currentSession == session) currentSession = null;
        engineCallback.shouldStopRing();
        CallSessionCallback callback = session.callback;
        session.setState(CallState.Idle);
        if (callback != null) callback.didCallEndWithReason(reason);
    }
}

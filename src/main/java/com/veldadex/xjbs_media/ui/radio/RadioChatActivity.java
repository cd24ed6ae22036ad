/*
 * Runs the chat screen of a radio channel. It loads each host's conversation into one list and
 * turns presses on the toolbox's voice button into recordings, which are then sent as voice
 * messages or discarded. In onTouchEvent, recordState moves from 1 (idle) to 2 (recording) on a
 * press and back to 1 on release. The release either deletes the clip, rejects one shorter than a
 * second, or sends it to every host through sendMessage. Stopping a recording also toggles the
 * stream through the bound play service. The service is bound and the new-message receiver
 * registered in onStart, and both are released in onStop.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.jialin.chat.MessageInputToolBox;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.adapter.ChatMessageAdapter;
import com.veldadex.xjbs_media.common.BaseActivity;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.veldadex.xjbs_media.service.PlayService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Chat screen for one radio channel. It sends text and recorded voice clips to the channel's hosts
 * (extra "hxid"), shows them in the message list and toggles the channel's stream through the bound
 * play service.
 */
public class RadioChatActivity extends BaseActivity {
    /**
     * Delay in milliseconds before the amplitude poll and the panel runnable first run after a
     * press.
     */
    private static final int DELAY_MS = 300;

    LinearLayout tooShortHint;
    VoiceRecorder recorder;
    View popupView;
    private LinearLayout cancelArea;
    private ImageView micIcon;
    private ImageView cancelIcon;
    private ImageView volumeIcon;
    private View popupContainer;
    /**
     * 1 while idle and 2 while recording. onTouchEvent starts a recording only at 1 and finishes
     * one only at 2, so repeated downs or ups are ignored.
     */
    private int recordState = 1;
    /**
     * Name of the current clip: its start time in milliseconds plus ".amr". The same name is used
     * both to send the clip and to delete it.
     */
    private String recordFileName;
    /**
     * Start and end of the current clip from System.currentTimeMillis; their difference gives the
     * clip length.
     */
    private long recordStartTime;
    private long recordEndTime;
    ChatMessageAdapter chatAdapter;
    ListView messageListView;
    MessageInputToolBox toolBox;
    /**
     * Set when a release comes less than one whole second after the press.
     */
    boolean tooShort = false;
    Handler handler = new Handler();
    LinearLayout recordingHint;
    LinearLayout loadingHint;
    /**
     * Stream address from the "url" extra. togglePlayback loads it when the service has no current
     * stream.
     */
    String url;
    View.OnClickListener voiceClickListener = new ChatAudioClickListener(this);
    private Runnable stopRecordingRunnable = new ChatRefreshRunnable(this);
    private TextView inputView;
    private EditText inputEditText;
    Runnable amplitudeRunnable = new ProgressUpdateRunnable(this);
    PlayInterface playInterface;
    private ServiceConnection serviceConnection = new PlayerServiceConnection(this);
    public String playMsgId;
    /**
     * Host ids from the "hxid" extra. The first id also owns the conversation that sent messages
     * are added to.
     */
    ArrayList<String> hxid;
    /**
     * One conversation per host, in hxid order, so index 0 matches hxid.get(0).
     */
    ArrayList<EMConversation> conversations = new ArrayList<EMConversation>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chat);
        initViews();
    }

    private void initViews() {
        initTitleBar();
        url = getIntent().getStringExtra("url");
        messageListView = (ListView) findViewById(R.id.messageListview);
        toolBox = (MessageInputToolBox) findViewById(R.id.messageInputToolBox);
        popupContainer = findViewById(R.id.rcChat_popup);
        inputView = toolBox.getVoiceButton();
        inputView.setOnTouchListener(new ChatTouchListener(this));
        messageListView.setOnTouchListener(new ListTouchListener(this));
        toolBox.setMessageListener(new ChatMessageListener(this));

        // Emoji names are built as a prefix plus an index: big1 to big10, cig1 to cig7 and dig1 to
        // dig24.
        ArrayList bigEmojiList = new ArrayList();

        for(int i = 1; i <= 10; ++i) {
            bigEmojiList.add("big" + i);
        }

        ArrayList cigEmojiList = new ArrayList();

        for(int i = 1; i <= 7; ++i) {
            cigEmojiList.add("cig" + i);
        }

        ArrayList digEmojiList = new ArrayList();

        for(int i = 1; i <= 24; ++i) {
            digEmojiList.add("dig" + i);
        }

        // Keyed by category icon drawable id, giving the toolbox three categories: 24 dig names
        // under magic, 7 cig names under rib and 10 big names under duck.
        HashMap m = new HashMap();
        m.put(Integer.valueOf(R.drawable.em_cate_magic), digEmojiList);
        m.put(Integer.valueOf(R.drawable.em_cate_rib), cigEmojiList);
        m.put(Integer.valueOf(R.drawable.em_cate_duck), bigEmojiList);
        toolBox.setEmojiData(m);

        // The list shows the conversations with all the hosts (there may be none); every host
        // gets each message.
        hxid = getIntent().getStringArrayListExtra("hxid");
        // The "hxid" extra must be present; a null list makes this loop throw
        // NullPointerException.
        for (String host : hxid) {
            conversations.add(EMChatManager.getInstance().getConversation(host));
        }
        chatAdapter = new ChatMessageAdapter(this, conversations);
        messageListView.setAdapter(chatAdapter);
        chatAdapter.refresh();

        volumeIcon = (ImageView) findViewById(R.id.volume);
        popupView = findViewById(R.id.rcChat_popup);
        micIcon = (ImageView) findViewById(R.id.img1);
        cancelIcon = (ImageView) findViewById(R.id.sc_img1);
        cancelArea = (LinearLayout) findViewById(R.id.del_re);
        recordingHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
        loadingHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
        tooShortHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
        recorder = new VoiceRecorder();
    }

    /**
     * The title shows the "name" extra. Back and epg are shown and wired to FinishClickListener
     * and EpgLaunchClickListener, while setting and login are hidden.
     */
    private void initTitleBar() {
        ((TextView) findViewById(R.id.title)).
                setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.epg).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.setting).setVisibility(android.view.View.GONE);
        findViewById(R.id.login).setVisibility(android.view.View.GONE);

        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.epg).setOnClickListener(new EpgLaunchClickListener(this));
    }

    /**
     * Voice messages carry the recorded file and its duration in seconds.
     */
    private void sendVoiceMessage(String path, int length) {
        // The file name is joined to VoiceRecorder.RECORD_DIR. Length is the whole-second count
        // computed in onTouchEvent.
        sendMessage(EMMessage.Type.VOICE, new VoiceMessageBody(new File(VoiceRecorder.RECORD_DIR + path), length), false);
        // Posted so the selection happens after the list has taken the new rows, then selects the
        // last row (count - 1).
        messageListView.post(() -> messageListView.setSelection(chatAdapter.getCount() - 1));
    }

    /**
     * One message per host, face marking an emoji; the first host's copy joins its conversation,
     * where the adapter lists it (for all the copies), sends it and shows its state.
     */
    void sendMessage(EMMessage.Type type, MessageBody body, boolean face) {
        for (String to : hxid) {
            EMMessage message = EMMessage.createSendMessage(type);
            // Every copy shares the same body object.
            message.addBody(body);
            message.setReceipt(to);
            message.setAttribute(ChatMessageAdapter.FACE, face);
            // Ids are matched by value, so a duplicate of the first id is also added to
            // conversation 0 rather than sent directly. For example, hosts [a, b, a] add two
            // copies to conversation 0 and send one to b.
            if (to.equals(hxid.get(0))) {
                conversations.get(0).addMessage(message);
            } else {
                EMChatManager.getInstance().sendMessage(message, hostCallback);
            }
        }
        // Refreshed once after the loop. With an empty host list nothing is sent, and this refresh
        // is the only effect.
        chatAdapter.refresh();
    }

    /**
     * The copies to the other hosts are not listed, so their outcome changes nothing on screen.
     */
    private EMCallBack hostCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /**
     * An incoming message redraws the list and is announced by a notification.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            chatAdapter.refresh();
            showMessageNotification(EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid")));
        }
    };

    // Pressing the voice button starts recording; releasing over the cancel area discards it.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without external storage the method returns false and never reaches super.onTouchEvent.
        if(!Environment.getExternalStorageDirectory().exists()) {
            Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
            return false;
        }

        // The gesture is tracked only while the voice button is shown.
        if(inputView.getVisibility() == View.VISIBLE) {
            System.out.println("1");
            // Both locations are window coordinates, compared directly with the event's x and y.
            int[] location = new int[2];
            inputView.getLocationInWindow(location);
            int buttonTop = location[1];
            int buttonLeft = location[0];
            int[] location2 = new int[2];
            cancelArea.getLocationInWindow(location2);
            int cancelTop = location2[1];
            int cancelLeft = location2[0];
            String str;
            int length;
            // Recording starts only when idle and when the press lands
            // below and to the right of the voice button's top-left corner.
            if(event.getAction() == MotionEvent.ACTION_DOWN && recordState == 1) {
                if(!Environment.getExternalStorageDirectory().exists()) {
                    Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
                    return false;
                }

                System.out.println("2");
                if(event.getY() > buttonTop && event.getX() > buttonLeft) {
                    System.out.println("3");
                    inputView.setBackgroundResource(R.drawable.voice_rcd_btn_pressed);
                    popupView.setVisibility(View.VISIBLE);
                    loadingHint.setVisibility(View.VISIBLE);
                    recordingHint.setVisibility(View.GONE);
                    tooShortHint.setVisibility(View.GONE);
                    handler.postDelayed(new ChatPanelToggleRunnable(this), DELAY_MS);
                    micIcon.setVisibility(View.VISIBLE);
                    cancelArea.setVisibility(View.GONE);
                    recordStartTime = System.currentTimeMillis();
                    str = recordStartTime + ".amr";
                    recordFileName = str;
                    // recordState becomes 2 only after the recorder has started, so the matching
                    // ACTION_UP can finish it.
                    startRecording(str);
                    recordState = 2;
                }
            } else if(event.getAction() == MotionEvent.ACTION_UP && recordState == 2) {
                System.out.println("4");
                inputView.setBackgroundResource(R.drawable.voice_rcd_btn_nor);
                // Inclusive hit test on the cancel area. With cancelTop 800 and height 200, any y
                // from 800 to 1000 counts, and x is checked the same way against the width.
                if(event.getY() >= cancelTop && event.getY() <= cancelTop + cancelArea.getHeight() && event.getX() >= cancelLeft && event.getX() <= cancelLeft + cancelArea.getWidth()) {
                    popupView.setVisibility(View.GONE);
                    micIcon.setVisibility(View.VISIBLE);
                    cancelArea.setVisibility(View.GONE);
                    stopRecording();
                    recordState = 1;
                    // The discarded clip is looked up at the storage root plus its name and
                    // deleted if present.
                    str = Environment.getExternalStorageDirectory() + "/" + recordFileName;
                    File file = new File(str);
                    if(file.exists()) {
                        file.delete();
                    }
                } else {
                    recordingHint.setVisibility(View.GONE);
                    stopRecording();
                    recordEndTime = System.currentTimeMillis();
                    recordState = 1;
                    // Integer division truncates: 1999 ms gives 1 second and is sent, while 999 ms
                    // gives 0 and is rejected as too short.
                    length = (int)((recordEndTime - recordStartTime) / 1000L);
                    if(length < 1) {
                        tooShort = true;
                        loadingHint.setVisibility(View.GONE);
                        recordingHint.setVisibility(View.GONE);
                        tooShortHint.setVisibility(View.VISIBLE);
                        // ChatHidePanelRunnable runs after 500 ms. Returning here skips the
                        // cancel-area update below and the super call.
                        handler.postDelayed(new ChatHidePanelRunnable(this), 500L);
                        return false;
                    }

                    sendVoiceMessage(recordFileName, length);
                    popupView.setVisibility(View.GONE);
                }
            }

            // Checked on every action, not just moves. Any y above the button's top shows the
            // cancel area, and the focused background and animations appear only while inside it.
            if(event.getY() < buttonTop) {
                System.out.println("5");
                Animation bigAnim = AnimationUtils.loadAnimation(this, R.anim.cancel_rc);
                Animation smallAnim = AnimationUtils.loadAnimation(this, R.anim.cancel_rc2);
                micIcon.setVisibility(View.GONE);
                cancelArea.setVisibility(View.VISIBLE);
                cancelArea.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);
                if(event.getY() >= cancelTop && event.getY() <= (cancelTop + cancelArea.getHeight()) && event.getX() >= cancelLeft && event.getX() <= (cancelLeft + cancelArea.getWidth())) {
                    cancelArea.setBackgroundResource(R.drawable.voice_rcd_cancel_bg_focused);
                    cancelIcon.startAnimation(bigAnim);
                    // This second call replaces the first animation on the same view.
                    cancelIcon.startAnimation(smallAnim);
                }
            } else {
                micIcon.setVisibility(View.VISIBLE);
                cancelArea.setVisibility(View.GONE);
                cancelArea.setBackgroundResource(0);
            }
        }

        return super.onTouchEvent(event);
    }

    private void startRecording(String fileName) {
        recorder.startRecording(fileName);
        // The amplitude poll first runs DELAY_MS after the recorder starts.
        handler.postDelayed(amplitudeRunnable, DELAY_MS);
    }

    final void stopRecording() {
        // Both pending runnables are removed before the recorder stops, so neither runs against a
        // stopped recording. Afterwards playback is toggled and the volume icon is reset to its
        // lowest level.
        handler.removeCallbacks(stopRecordingRunnable);
        handler.removeCallbacks(amplitudeRunnable);
        recorder.stopRecording();
        togglePlayback();
        volumeIcon.setImageResource(R.drawable.amp1);
    }

    void updateVolumeIcon(double amplitude) {
        // Amplitude is truncated to an int, and pairs of levels share an icon. For example, 5.9
        // becomes 5 and shows amp3. Values of 12 or more, and values that truncate below 0 such as
        // -1.5, fall through to amp7.
        switch((int)amplitude) {
            case 0:
            case 1:
                volumeIcon.setImageResource(R.drawable.amp1);
                break;
            case 2:
            case 3:
                volumeIcon.setImageResource(R.drawable.amp2);
                break;
            case 4:
            case 5:
                volumeIcon.setImageResource(R.drawable.amp3);
                break;
            case 6:
            case 7:
                volumeIcon.setImageResource(R.drawable.amp4);
                break;
            case 8:
            case 9:
                volumeIcon.setImageResource(R.drawable.amp5);
                break;
            case 10:
            case 11:
                volumeIcon.setImageResource(R.drawable.amp6);
                break;
            default:
                volumeIcon.setImageResource(R.drawable.amp7);
        }
    }

    @Override
    protected void onStart() {
        // Paired with onStop, so the service is bound and the receiver registered only while the
        // screen is started.
        super.onStart();
        bindPlayService();
        registerReceiver(messageReceiver, new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindPlayService();
        unregisterReceiver(messageReceiver);
    }

    void bindPlayService() {
        Bundle b = new Bundle();
        Intent serviceIntent = new Intent(this, PlayService.class);
        serviceIntent.putExtras(b);
        // Starting the service as well as binding it keeps it running after onStop
        // unbinds, so playback outlives this screen.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(serviceIntent);
    }

    void unbindPlayService() {
        unbindService(serviceConnection);
    }

    /**
     * There are three cases. If playing, it pauses. If nothing is loaded (the current url is
     * empty), it loads this screen's url from position 0. Otherwise it resumes. The toolbox then
     * mirrors the playing state read back from the service.
     */
    public void togglePlayback() {
        try {
            if(playInterface.isPlaying()) {
                playInterface.pause();
            } else if(playInterface.getCurrentPlayingUrl().equals("")) {
                playInterface.load(url, true, 0L, true);
            } else {
                playInterface.play();
            }

            toolBox.setPlayingState(playInterface.isPlaying());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
}

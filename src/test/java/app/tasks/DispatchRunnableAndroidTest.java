/*
 * Robolectric tests for DispatchRunnable kinds whose targets need Android services: a recorder
 * setup retry, a SharedPreferences queue, a messaging intent timeout, audio source stop, Handler
 * messages, and a broadcast receiver. Each test builds a target and runs it synchronously through
 * the shared run helper from DispatchRunnableTest, then checks state, stored preferences or
 * ShadowLog output. The receiver-related fields are recreated for each test method.
 */
package app.tasks;

import static app.tasks.DispatchRunnableTest.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;
import android.util.*;
import audio.AudioSource;
import java.util.concurrent.atomic.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import receivers.*;
import recording.SetupRetry;
import task.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableAndroidTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * True when any log line under the tag has exactly this message text.
     */
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test public void kind2RetriesVideoSetupThroughRecorderKind0() {
        // The recorder posts setup work into this queue, so the test decides when each posted step
        // runs.
        java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
        Recorder recorder = new Recorder(queue::add, Runnable::run, (e, c) -> "encoder",
                new AtomicReference<>(new MediaSpec(null, new Range<>(1, 20_000_000))), null);
        VideoEncoderSession first = recorder.encoderSession;
        core.FrameSource source = new core.FrameSource(new Size(640, 480), new camera.RangeSpec(0, 8), new Range<>(30, 30), false);
        SetupRetry retry = new SetupRetry(recorder, source, new timing.TimeSource(), 3);
        // A cancelled retry does nothing: it logs nothing and queues nothing.
        retry.cancelled = true;
        run(2, new retry.RetryHandle(retry));
        assertTrue(ShadowLog.getLogsForTag("Recorder").isEmpty() && queue.isEmpty());
        retry.cancelled = false;
        run(2, new retry.RetryHandle(retry));
        // The retry number in the log is the count of 3 given to SetupRetry.
        assertTrue(logged("Recorder", "Retry setupVideo #3"));
        // Running the queued setup replaces the encoder session with one bound to the retry's
        // frame source and sets an H.264 ("video/avc") config.
        queue.poll().run();
        VideoEncoderSession second = recorder.encoderSession;
        assertNotSame(first, second);
        assertSame(source, second.frameSource);
        assertEquals("video/avc", recorder.videoEncoderConfig.mimeType);
        // A second retry queues two steps: the first leaves the session unchanged and the second
        // replaces it.
        run(2, new retry.RetryHandle(retry));
        queue.poll().run();
        assertSame(second, recorder.encoderSession);
        queue.poll().run();
        assertNotSame(second, recorder.encoderSession);
    }

    @Test public void kind7SavesJoinedQueue() {
        SharedPreferences prefs = app.getSharedPreferences("q", 0);
        common.PreferenceQueue queue = new common.PreferenceQueue(prefs, "k", ",");
        run(7, queue);
        // An empty queue is stored as an empty string, not removed.
        assertEquals("", prefs.getString("k", null));
        queue.queue.add("a");
        queue.queue.add("b");
        run(7, queue);
        // Every element is followed by the separator, so a trailing comma remains.
        assertEquals("a,b,", prefs.getString("k", null));
    }

    @Test public void kind8WarnsAndCompletes() {
        messaging.IntentRequest request = new messaging.IntentRequest(new Intent("x.y"));
        run(8, request);
        // The warning includes the intent's action, and the request is completed even though it
        // timed out.
        assertTrue(logged("FirebaseMessaging", "Service took too long to process intent: x.y finishing."));
        assertTrue(request.completion.isDone());
    }

    @Test public void kind21StopsOnlyStartedSource() {
        AudioSource source = new AudioSource();
        // Of states 1 to 3, only state 2 stops sending and resets the state to 1; state 3 logs a
        // no-op warning; state 1 is left unchanged.
        for (int state = 1; state <= 3; state++) {
            source.state = state;
            source.sending = true;
            run(21, source);
            assertEquals(state == 2, !source.sending);
            assertEquals(state == 2 ? 1 : state, source.state);
            assertEquals(state == 3, logged("AudioSource", "AudioSource is released. Calling stop() is a no-op."));
        }
    }

    @Test public void kinds24And25SendMessage1() {
        AtomicInteger handled = new AtomicInteger();
        handlers.MessageHandler handler = new handlers.MessageHandler(Looper.getMainLooper(), handled::incrementAndGet);
        run(24, handler);
        run(25, handler);
        // Kinds 24 and 25 each post one message; idling the main looper delivers both to the
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, handled.get());
    }

    final StateController ctl = new StateController();
    final ReceiverState st = new ReceiverState();
    final StateReceiver rcv = new StateReceiver(st, new ReceiverOwner(ctl));

    @Test public void kind26UnregistersReceiver() {
        st.enabled = true;
        // The receiver is registered first so that kind 26 has something to unregister; the later
        // broadcast then leaves the controller code at 0.
        app.registerReceiver(rcv, new IntentFilter("s"), Context.RECEIVER_NOT_EXPORTED);
        run(26, new messaging.Holder(app, rcv, null, null));
        app.sendBroadcast(new Intent("s").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ctl.code);
    }

    @Test public void kind27UpdatesControllerWhenEnabled() {
        st.enabled = true;
        // With the state enabled, kind 27 sets the controller code to 3 and clears its flag.
        run(27, rcv);
        assertEquals(3, ctl.code);
        assertFalse(ctl.flag);
    }
}

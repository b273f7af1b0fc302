/*
 * Checks the anti-addiction poll that begins after login against the requests the fusion server
 * records. The first test has the server reply with a tip and checks both the poll's fields and
 * the tip screen that reply opens. The second test checks that the reply's interval sets the next
 * wait and that a switch of 0 ends polling. Each test sets SERVER fields before login() so that
 * the first reply already carries them.
 */
package mygame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jh.game.addiction.AntiAddictionActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionPollTest extends GameHost {

    /**
     * Counts the check-addiction requests the server has recorded so far; the count drops back
     * when GameHost resets the server after each test.
     */
    private static int polls() {
        return SERVER.received("check-addiction").size();
    }

    @Test
    public void pollCarriesTheUserAndATipOpensTheTipScreen() {
        MainActivity activity = launch().get();
        SERVER.tip = "rest now";
        login();
        // The tip screen is started from a reply handled on the main looper, which waitFor keeps
        // running.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Map<String, String> poll = SERVER.received("check-addiction").get(0);
        assertEquals("JH_APP_ID_PLACEHOLDER", poll.get("appID"));
        assertEquals(JavaFuncs.userId, poll.get("uid"));
        assertEquals("GUOPAN", poll.get("simpleCode"));
        assertEquals("{}", poll.get("json"));
        Intent tip = shadowOf(activity).getNextStartedActivity();
        assertEquals(AntiAddictionActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("rest now", tip.getStringExtra("content"));
    }

    @Test
    public void replyIntervalSetsTheNextWaitAndSwitchZeroStopsPolling() {
        launch();
        SERVER.addictionIntervalTime = 100;
        login();
        // The first wait is 10 s; after it the reply's 100 ms applies.
        waitFor(() -> polls() >= 3);
        SERVER.addictionSwitch = 0;
        // The reply that carries switch 0 answers the next poll, so the test waits for one more
        // poll past this count.
        int switchedAt = polls();
        waitFor(() -> polls() > switchedAt);
        // A 500 ms pause lets a poll that was already in flight finish before the count is taken.
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        int stopped = polls();
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
        // With a 100 ms interval, about five polls would fit in 500 ms, so an unchanged count
        // shows polling has stopped.
        assertEquals(stopped, polls());
    }
}

/*
 * Checks role reports from the script, which go to the server as game-info requests and to the
 * channel as player-info uploads. ROLE is a template whose typeStr is filled per report. LEGACY
 * uses the older key names and the type field, and is sent through SDK.Get().OldUserGameInfo.
 * Tests with bad input expect a toast and no channel upload. A good report has to be followed by
 * waiting, because server requests are recorded asynchronously.
 */
package mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.fusion.SDK;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest extends GameHost {
    /**
     * The %s is filled by String.format with the event type, such as createRole or levelUp.
     */
    private static final String ROLE = "{\"rolename\":\"hero\",\"roleid\":\"r1\",\"rolelevel\":12,\"balancename\":\"gem\","
            + "\"balancenum\":30,\"power\":900,\"vip\":2,\"zoneid\":7,\"zonename\":\"seven\",\"creattime\":1700000000,"
            + "\"lvuptime\":1700000100,\"typeStr\":\"%s\"}";
    /**
     * Unlike ROLE, this carries partyname and a type field, and it has no timestamps.
     */
    private static final String LEGACY = "{\"rolename\":\"hero\",\"roleid\":\"r1\",\"zoneid\":7,\"zonename\":\"seven\","
            + "\"balancename\":\"gem\",\"balancenum\":30,\"rolelevel\":12,\"vip\":2,\"power\":900,\"partyname\":\"guild\","
            + "\"type\":\"exitServer\"}";

    @Test
    public void roleReportsReachTheServerAndTheChannelWithTheirCodes() {
        launch();
        login();
        JavaFuncs.submitExtraData(String.format(ROLE, "createRole"));
        JavaFuncs.submitExtraData(String.format(ROLE, "levelUp"));
        JavaFuncs.submitExtraData(String.format(ROLE, "enterServer"));
        waitFor(() -> SERVER.received("game-info").size() == 3);

        // This pins the exact codes and order of the channel's uploads, which are five for three
        // reports.
        assertEquals(Arrays.asList(102, 100, 101, 101, 100), CHANNEL.uploadedTypes);
        // The events are compared as a set, so the order in which the server receives the reports
        // is not checked.
        HashSet<String> events = new HashSet<String>();
        for (Map<String, String> report : SERVER.received("game-info")) {
            events.add(report.get("eventType"));
            assertEquals(JavaFuncs.userId, report.get("uid"));
            // The zoneid of 7 arrives at the server as the string "7" under serverId.
            assertEquals("7", report.get("serverId"));
            assertEquals("hero", report.get("roleName"));
        }
        assertEquals(new HashSet<String>(Arrays.asList("createRole", "levelUp", "enterServer")), events);
    }

    @Test
    public void roleReportWithAMissingFieldOrWrongTypeSendsNothing() {
        MainActivity activity = launch().get();
        // Replacing "hero" with an empty string leaves the JSON valid but with an empty rolename.
        JavaFuncs.submitExtraData(String.format(ROLE, "levelUp").replace("\"hero\"", "\"\""));
        assertTrue(ShadowToast.showedToast("RoleName 不能为空"));
        // exitServer is rejected as a type here, although the legacy path below accepts it.
        JHApi.UserGameInfo(activity, "exitServer", new JHUserInfo());
        assertTrue(ShadowToast.showedToast("Type错误"));
        assertTrue(CHANNEL.uploadedTypes.isEmpty());
    }

    @Test
    public void legacyReportFillsTheRoleDataAndUploadsExitServer() {
        launch();
        login();
        SDK.Get().OldUserGameInfo(LEGACY);
        waitFor(() -> SERVER.received("game-info").size() == 1);
        Map<String, String> report = SERVER.received("game-info").get(0);
        assertEquals("exitServer", report.get("eventType"));
        assertEquals("hero", report.get("roleName"));
        // The numeric rolelevel of 12 is sent to the server as the string "12".
        assertEquals("12", report.get("roleLevel"));
        assertEquals(Arrays.asList(103), CHANNEL.uploadedTypes);
        assertEquals("guild", CHANNEL.lastPlayerInfo.mPartyName);
        // The balancenum of 30 becomes the float balance in the channel's player info.
        assertEquals(30f, CHANNEL.lastPlayerInfo.mBalance, 0f);

        SDK.Get().OldUserGameInfo(LEGACY.replace("\"zoneid\":7,", ""));
        assertTrue(ShadowToast.showedToast("zoneid 不能为空"));
        // The count is still one, so the report with no zoneid uploaded nothing.
        assertEquals(1, CHANNEL.uploadedTypes.size());
    }
}

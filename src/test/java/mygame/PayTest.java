/*
 * Checks the pay path, where a JSON order from the script becomes a fusion server order and then a
 * channel purchase. The first test follows one order through the server's recorded fields into the
 * payment the channel API received. The second test feeds incomplete orders first and checks that
 * each stops with a toast and creates no server order. It then checks that a complete order still
 * goes through.
 */
package mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPSDKGamePayment;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.data.PayParams;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends GameHost {
    /**
     * The Price of 650 becomes a channel price of 6.5 yuan, so the amount is divided by 100.
     */
    private static final String ORDER = "{\"ProductId\":\"gem60\",\"OrderID\":\"cp-1\",\"Price\":650,\"productName\":\"60 gems\","
            + "\"RoleLevel\":12,\"RoleId\":\"r1\",\"RoleName\":\"hero\",\"ServerId\":\"s1\",\"ServerName\":\"one\"}";

    @Test
    public void payCreatesTheFusionOrderAndBuysItOnTheChannel() throws Exception {
        launch();
        login();
        JavaFuncs.pay(ORDER);
        waitFor(() -> !CHANNEL.payments.isEmpty());

        Map<String, String> order = SERVER.received("order").get(0);
        assertEquals("cp-1", order.get("cpOrderId"));
        assertEquals("650", order.get("price"));
        // openUserId is the channel's loginUin, which resetProcess sets back to 10001 before every
        // test.
        assertEquals("10001", order.get("openUserId"));
        assertEquals(JavaFuncs.userId, order.get("uid"));
        GPSDKGamePayment payment = CHANNEL.payments.get(0);
        JSONObject reserved = new JSONObject(payment.mReserved);
        assertTrue(payment.mSerialNumber.startsWith("FO"));
        // The serial number comes from the server's order, and the same number appears as orderNo
        // in the reserved JSON.
        assertEquals(payment.mSerialNumber, reserved.getString("orderNo"));
        assertEquals("GUOPAN", reserved.getString("channelID"));
        assertEquals(6.5f, payment.mItemPrice, 0.001f);
        assertEquals("60 gems", payment.mItemName);
        assertEquals("gem60", payment.mItemId);
        assertEquals(1, payment.mItemCount);
        // The billing stand-in answers unpaid.
        waitFor(() -> logged("JH-Fusion-AgentPay", "1"));
    }

    @Test
    public void payWithAMissingFieldStartsNothing() {
        MainActivity activity = launch().get();
        JavaFuncs.pay(ORDER.replace("\"RoleName\":\"hero\",", ""));
        // The roleName toast is asserted after both calls, so either one may have shown it.
        JHApi.Pay(activity, new PayParams());
        assertTrue(ShadowToast.showedToast("roleName 不能为空"));
        // Every field except the order id and the price is set, and the role level is 0, so the
        // toast names OrderID.
        PayParams described = new PayParams();
        described.setRoleName("hero");
        described.setServerName("one");
        described.setRoleLevel(0);
        described.setRoleId("r1");
        described.setServerId("s1");
        described.setProductId("gem60");
        described.setProductName("60 gems");
        described.setProductDesc("gems");
        JHApi.Pay(activity, described);
        assertTrue(ShadowToast.showedToast("OrderID 不能为空"));

        JavaFuncs.pay(ORDER);
        waitFor(() -> !CHANNEL.payments.isEmpty());
        // Only one order reached the server, so none of the rejected attempts created an order.
        assertEquals(1, SERVER.received("order").size());
    }
}

/*
 * Checks how two servants read raw JSON, with no network involved. It covers the response checker
 * of SalesInquiryCommitServant and ClipboardServant.parseData. Each test passes literal response
 * text and asserts on the CheckerResult or ClipboardEntity it gets back.
 */
package com.calbedor.plugin.usergrowth.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.usergrowth.bean.ClipboardEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServantRulesTest {

    @Test
    public void smsCheckerPassesOnlySuccessAndTheTwoCodeStates() {
        // The checker comes from a freshly built servant and no request is sent, so checkData is
        // called directly on response text.
        IDataChecker checker = new SalesInquiryCommitServant().getDataChecker();

        CheckerResult ok = checker.checkData("{\"returncode\":0,\"message\":\"ok\"}");
        assertTrue(ok.success);
        assertEquals(0, ok.returnCode);
        // With returncode 0 the message is expected to be empty even though the response sends
        // "ok", while the 10006 and 500 cases below keep the server's message.
        assertEquals("", ok.message);

        CheckerResult needCode = checker.checkData("{\"returncode\":10006,\"message\":\"请输入验证码\"}");
        // Codes 10006 and 10002 are expected to pass as success and keep their returncode, unlike
        // other nonzero codes such as 500, so callers can branch on returnCode.
        assertTrue(needCode.success);
        assertEquals(10006, needCode.returnCode);
        assertEquals("请输入验证码", needCode.message);

        CheckerResult wrongCode = checker.checkData("{\"returncode\":10002,\"message\":\"验证码错误\"}");
        assertTrue(wrongCode.success);
        assertEquals(10002, wrongCode.returnCode);

        CheckerResult other = checker.checkData("{\"returncode\":500,\"message\":\"busy\"}");
        assertFalse(other.success);
        assertEquals(500, other.returnCode);
        assertEquals("busy", other.message);
    }

    @Test
    public void smsCheckerFailsWithoutMessageOrCodeOrJson() {
        IDataChecker checker = new SalesInquiryCommitServant().getDataChecker();
        // A missing message fails even when returncode is 0, and returnCode then reads -1, as it
        // also does for text that is not JSON.
        CheckerResult noMessage = checker.checkData("{\"returncode\":0}");
        assertFalse(noMessage.success);
        assertEquals(-1, noMessage.returnCode);
        // A missing returncode fails as well, even when a message is present.
        assertFalse(checker.checkData("{\"message\":\"x\"}").success);
        CheckerResult badJson = checker.checkData("<html>");
        assertFalse(badJson.success);
        assertEquals(-1, badJson.returnCode);
    }

    @Test
    public void clipboardParseMapsEntryConfigOnlyOnSuccess() throws Exception {
        ClipboardServant servant = new ClipboardServant();
        // Only keys under result.entryConfig are read, and they land in renamed fields: activityid
        // becomes activityId, openstatus becomes openStatus, butcontent becomes buttonText and
        // gotourl becomes gotoUrl.
        ClipboardEntity entity = servant.parseData("{\"returncode\":0,\"result\":{\"entryConfig\":{\"activityid\":\"9\","
                + "\"openstatus\":1,\"title\":\"T\",\"butcontent\":\"Go\",\"iconurl\":\"i\",\"gotourl\":\"autohome://x\","
                + "\"headImage\":\"h\",\"nickName\":\"N\"}}}");
        assertEquals("9", entity.activityId);
        assertEquals(1, entity.openStatus);
        assertEquals("T", entity.title);
        assertEquals("Go", entity.buttonText);
        assertEquals("autohome://x", entity.gotoUrl);
        // isFound is expected to be set whenever an entryConfig was parsed.
        assertTrue(entity.isFound);

        // The result is null for any nonzero returncode even when entryConfig is present, and also
        // for a success whose result has no entryConfig.
        assertNull(servant.parseData("{\"returncode\":102,\"result\":{\"entryConfig\":{\"title\":\"T\"}}}"));
        assertNull(servant.parseData("{\"returncode\":0,\"result\":{}}"));
    }
}

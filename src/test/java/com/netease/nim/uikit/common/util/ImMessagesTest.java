package com.netease.nim.uikit.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.view.RoundedCornersTransform;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's custom IM messages and its IM route, through the NIM client and the IM service stand-ins; its rounded-corner picture transformation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImMessagesTest {
    @Before
    public void start() throws Exception {
        // Runs before every test, ahead of the logins below.
        ApiCall.backend();
    }

    @Test
    public void redBeanSentInATeamIsParsedBackAtAnotherMember() {
        // Each login here uses a phone number that no other test in this class uses.
        JSONObject member = ApiCall.logInBySms("13700000001");
        JSONObject sender = ApiCall.logInBySms("13700000002");
        // String.valueOf takes the team id whether the data arrives as a number or as text.
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(member.getString("beanId"), l)).response.getData());
        // Registered before the history query below; without a parser the received attachment is
        // not turned back into a RedBeanAttachment.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // The message is sent as the sender, then read back after logging in as the member, so it
        // is parsed on another account.
        ApiCall.logInIm(sender);
        RedBeanAttachment redBean = new RedBeanAttachment();
        redBean.setOrderId("P100");
        redBean.setBeanId(sender.getString("beanId"));
        redBean.setAmount("8.88");
        redBean.setPacketType(2);
        redBean.setRemark("恭喜发财");
        List<Integer> sent = new ArrayList<>();
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, redBean), false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        sent.add(code);
                    }
                });
        // The send completes asynchronously, so the test waits for the callback to record its code
        // before checking it.
        ApiCall.idleUntil(() -> !sent.isEmpty());
        assertEquals(Integer.valueOf(200), sent.get(0));

        ApiCall.logInIm(member);
        List<IMMessage> history = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(teamId, SessionTypeEnum.Team, 0, 10)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        history.addAll(result);
                    }
                });
        // Waiting ends once anything arrives; the query returns the creation notice and the red
        // bean together.
        ApiCall.idleUntil(() -> !history.isEmpty());
        // the first is the team's creation notice
        assertTrue(history.get(1).getAttachment() instanceof RedBeanAttachment);
        RedBeanAttachment received = (RedBeanAttachment) history.get(1).getAttachment();
        assertEquals("P100", received.getOrderId());
        assertEquals(sender.getString("beanId"), received.getBeanId());
        assertEquals("8.88", received.getAmount());
        assertEquals(2, received.getPacketType());
        assertEquals("恭喜发财", received.getRemark());
    }

    @Test
    public void profileRequestOverTheImRouteReachesTheListener() {
        JSONObject login = ApiCall.logInBySms("13700000003");
        ApiCall.logInIm(login);
        // Called before the listener is set and before anything is sent.
        NetEasyInterfaceManager manager = NetEasyInterfaceManager.getInstance();
        manager.init();
        List<Object> replies = new ArrayList<>();
        manager.setOnNetEasyResultCompleteListsner(new NetEasyInterfaceManager.OnNetEasyResultCompleteListsner() {
            @Override
            public void onSuccess(String method, int what, Object data) {
                // A success adds two entries and a failure adds one, so on failure the first
                // assertion below fails with the error number shown.
                replies.add(what);
                replies.add(data);
            }

            @Override
            public void onFail(String method, int what, String errno, String errmsg) {
                replies.add(errno);
            }
        });
        manager.sendmsg(NetEasyParamUtil.generateUserInfoParam(RuntimeEnvironment.getApplication(), "19184789", new JSONObject()));
        ApiCall.idleUntil(() -> !replies.isEmpty());
        assertEquals(18, replies.get(0));
        assertEquals(login.getString("nickName"), ((JSONObject) replies.get(1)).getString("nickName"));
        assertEquals(login.getString("beanId"), ((JSONObject) replies.get(1)).getString("searchId"));
    }

    /**
     * With all set to false, only the fourth corner is rounded; it is rounded in either case.
     */
    private static RoundedCornersTransform corners(float radius, boolean all) {
        RoundedCornersTransform corners = new RoundedCornersTransform(RuntimeEnvironment.getApplication(), radius);
        corners.setNeedCorner(all, all, all, true);
        return corners;
    }

    /**
     * The source is filled red, so a kept pixel reads RED and a pixel cut off by a corner does
     * not.
     */
    private static Bitmap transform(RoundedCornersTransform corners, int width, int height, int outWidth, int outHeight) {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        return corners.transform(app, BitmapResource.obtain(source, Glide.get(app).getBitmapPool()), outWidth, outHeight).get();
    }

    /**
     * Glide keys its disk cache on these bytes, so equal settings must give equal bytes and
     * different settings different ones.
     */
    private static byte[] cacheKey(RoundedCornersTransform corners) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        corners.updateDiskCacheKey(digest);
        return digest.digest();
    }

    /**
     * NATIVE graphics mode is needed for the pixel check; otherwise drawing onto the bitmap leaves
     * no real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedCornersKeepTheirRadiusFromImageToImage() {
        RoundedCornersTransform corners = corners(10, true);
        // Runs twice on one instance: scaling the radius for one image must not carry over into
        // the next.
        for (int i = 0; i < 2; i++) {
            // a 200px picture in a 100px view: the radius of 10 becomes 20, so (8, 8) lies inside the arc
            assertEquals(Color.RED, transform(corners, 200, 200, 100, 100).getPixel(8, 8));
        }
    }

    @Test
    public void roundedCornersCropATallPictureToASquareInsideIt() {
        // 100x200 into 50x50 gives 100x100: the square is cut to the shorter side, min(100, 200) =
        // 100, and is not scaled down to 50.
        Bitmap square = transform(corners(10, true), 100, 200, 50, 50);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }

    @Test
    public void roundedCornersOfAnotherRadiusOrCornerAreCachedApart() throws Exception {
        // Glide keys its memory cache on equals and hashCode, so equal settings must compare equal
        // and hash alike.
        assertEquals(corners(10, true), corners(10, true));
        assertEquals(corners(10, true).hashCode(), corners(10, true).hashCode());
        assertTrue(Arrays.equals(cacheKey(corners(10, true)), cacheKey(corners(10, true))));
        // The fourth corner is always rounded, so corners(10, false) differs from corners(10,
        // true) only in the first three.
        for (RoundedCornersTransform other : List.of(corners(20, true), corners(10, false))) {
            assertNotEquals(corners(10, true), other);
            assertFalse(Arrays.equals(cacheKey(corners(10, true)), cacheKey(other)));
        }
    }
}

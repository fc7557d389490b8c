package com.obtalor.armorhero2.online;

import static com.obtalor.armorhero2.online.Online.call;
import static com.obtalor.armorhero2.online.Online.jobs;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity's calls to com.obtalor.sdk.net.*: farm and market (api.game-service.example), reply to (obj, "OnResult"). */
@RunWith(RobolectricTestRunner.class)
public class NetApiTest {
    private static final String N = "com.obtalor.sdk.net.";

    @Test
    public void cloudFarmArchive() throws Exception {
        jobs(N + "archive.ArchiveApi", false,
                new String[]{"setArchive", "farm/setArchive", "\"data\":\"d1\""},
                new String[]{"setArchiveNew", "farm/setArchiveNew", "\"data\":\"d2\""},
                new String[]{"getArchive", "farm/getArchive", "\"archive_type\":\"1\""},
                new String[]{"rmArchive", "farm/rmArchive", ""},
                new String[]{"getTargetArchive", "farm/getTargetArchive", "\"targetId\":\"u2\",\"archive_type\":\"1\""});
    }

    @Test
    public void marketFriends() throws Exception {
        jobs(N + "friend.market.FriendApi", false,
                new String[]{"friendList", "dreammarket/friendList", ""},
                new String[]{"friendRecommend", "dreammarket/friendRecommend", ""},
                new String[]{"addFriend", "dreammarket/friendAdd", "\"fJoyId\":\"f1\",\"content\":\"hi\""},
                new String[]{"friendInvite", "dreammarket/friendInvite", ""},
                new String[]{"friendInviteResult", "dreammarket/friendInviteResult", "\"fJoyId\":\"f1\",\"type\":\"1\""},
                new String[]{"friendSearch", "dreammarket/friendSearch", "\"fJoyId\":\"f1\""},
                new String[]{"friendVisit", "dreammarket/friendVisit", "\"fJoyId\":\"f1\",\"isNpc\":\"0\""},
                new String[]{"delFriend", "dreammarket/friendDel", "\"fJoyId\":\"f1\""});
    }

    @Test
    public void parkingAndCars() throws Exception {
        String park = "\"target_uid\":\"u2\",\"carId\":\"c1\",\"buyTime\":\"9\",\"pos\":\"2\"";
        jobs(N + "car.CarApi", false,
                new String[]{"addCarCountLimit", "dreammarket/addCarCountLimit", ""},
                new String[]{"parkLots", "dreammarket/parkLots", "\"targetId\":\"u2\""},
                new String[]{"cars", "dreammarket/cars", ""},
                new String[]{"parkCar", "dreammarket/parkCar", park},
                new String[]{"endPark", "dreammarket/endPark", park + ",\"num\":\"3\""},
                new String[]{"buyCar", "dreammarket/buyCar", "\"carId\":\"c1\""},
                new String[]{"cellCars", "dreammarket/cellCars", "\"carId\":\"c1\",\"buyTime\":\"9\""},
                new String[]{"pleaseLeaveCar", "dreammarket/pleaseLeaveCar", park + ",\"num\":\"3\""},
                new String[]{"upgradeParkLot", "dreammarket/upgradeParkLot", "\"pos\":\"2\""},
                new String[]{"unLockParkLot", "dreammarket/unLockParkLot", "\"pos\":\"2\""});
    }

    @Test
    public void mailAndHeartbeat() throws Exception {
        jobs(N + "mail.MailApi", false,
                new String[]{"getMails", "dreammarket/getMails", ""},
                new String[]{"rmMail", "dreammarket/rmMail", "\"mailIds\":\"5,6\""},
                new String[]{"heart", "farm/heart", ""});
    }

    @Test
    public void chatMessages() throws Exception {
        jobs(N + "message.MsgApi", false,
                new String[]{"sendMsg", "farm/sendMsg", "\"chat_id\":\"1\",\"msg\":\"hi\",\"level\":\"3\",\"name\":\"n\",\"face\":\"f\""},
                new String[]{"sendMsgMarket", "farm/sendMsgMarket", "\"chat_id\":\"1\",\"data\":\"d\""},
                new String[]{"receiveMsg", "farm/receiveMsg", "\"chat_id\":\"1\",\"level\":\"3\""});
    }

    @Test
    public void planOrders() throws Exception {
        jobs(N + "plan.PlanApi", false,
                new String[]{"uploadPlanOrder", "farm/planOrder", "\"type\":\"1\",\"orderInfo\":\"o\""},
                new String[]{"planOrder", "farm/planOrder", "\"type\":\"2\""},
                new String[]{"submitPlanOrder", "farm/planOrder", "\"type\":\"3\",\"target\":\"t\",\"orderId\":\"7\",\"curName\":\"c\""});
    }

    @Test
    public void marketRanks() throws Exception {
        jobs(N + "rank.RankApi", false,
                new String[]{"updateMarket", "dreammarket/updateMarket", "\"market\":\"m\""},
                new String[]{"updateMarketMoney", "dreammarket/updateMarketMoney", "\"money\":\"100\""},
                new String[]{"rankView", "dreammarket/rankView", "\"type\":\"1\""});
    }

    @Test
    public void shop() throws Exception {
        jobs(N + "shop.ShopApi", false,
                new String[]{"getGoodsList", "farm/shop", "\"type\":\"1\""},
                new String[]{"addGoods", "farm/shop", "\"type\":\"2\",\"json\":\"g\""},
                new String[]{"setShop", "farm/shop", "\"type\":\"3\",\"index\":\"0\""},
                new String[]{"buyGoods", "farm/shop", "\"type\":\"4\",\"index\":\"0\",\"seller\":\"u2\""},
                new String[]{"checkFriendShop", "farm/shop", "\"type\":\"5\",\"fId\":\"u2\""},
                new String[]{"delGoods", "farm/shop", "\"type\":\"6\",\"fId\":\"u2\""},
                new String[]{"updateShopExceptCells", "farm/setShopProperty", "\"data\":\"d\""});
    }

    @Test
    public void friendWork() throws Exception {
        jobs(N + "work.WorkApi", false,
                new String[]{"workInfo", "dreammarket/workInfo", "\"friendId\":\"u2\""},
                new String[]{"startWorkFriend", "dreammarket/startWorkFriend", "\"friendId\":\"u2\",\"shopId\":\"s\",\"workTime\":\"60\""},
                new String[]{"endWorkFriend", "dreammarket/endWorkFriend", "\"friendId\":\"u2\",\"worker\":\"w\""});
    }

    @Test
    public void aFailedRequestGivesUnityAnEmptyReply() throws Exception {
        Online.host();
        String port = System.getProperty("gameserver.port");
        System.setProperty("gameserver.port", "1"); // nothing listens there
        try {
            assertEquals("", call(N + "mail.MailApi", "getMails", "\"mails\"", "mails")[2]);
        } finally {
            System.setProperty("gameserver.port", port);
        }
    }
}

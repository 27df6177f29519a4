/*
 * 后台替身（stands in for the app's backend server）的一部分：个人中心、设置与退出登录的 fucid。
 * 记录在 person.json，与 data.json 合并：登录记录表 logins（每次登录成功由 BackendServer.login 追加），
 * 意见反馈表 questions，以及本区测试用的用户：
 *   gaoyuan  a123456  0    修改密码用
 *   lujia    a123456  0/2  两个岗位（置业顾问 滨江壹号 / 销售主管 金陵华府），在设置里切换默认岗位用
 *   xuqing   a123456  0    已有两条登录记录，看登录日志用
 * 我的资料（getUserInfo）、退出（Logout）、检查更新（isNeedUpdate）与图片上传（handler=ai_upload_perm）在 BackendServer。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.fail;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

final class PersonFucids {

    private final BackendServer b;

    PersonFucids(BackendServer b) {
        this.b = b;
        b.onLogin("ResetPassword", this::resetPassword);
        b.onLogin("GetJobsListByUID", (p, c) -> b.jobsByName(Arrays.asList(s(b.user(c), "name")), c));
        b.onLogin("UpdateDefaultJob", (p, c) -> b.updateDefaultJob(Arrays.asList(s(b.user(c), "name"), at(p, 1)), c));
        b.onLogin("GetLastVersion", b::isNeedUpdate);
        b.onLogin("GetCode", this::twoCode);
        b.onLogin("getDownloadUrl", (p, c) -> ok().with("DownloadUrl", b.mBase + "/download/app.apk").with("ImgUrl", "").o);
        b.onLogin("getLoginLogList", this::loginLogList);
        b.onLogin("AddNewQuestion", this::addNewQuestion);
    }

    /** 修改密码，参数：用户 id, 原密码, 新密码（两者 Uri 编码）；原密码须正确，新密码的规则同 ResetPassword2 */
    JsonObject resetPassword(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        if (!decode(at(p, 1)).equals(s(u, "pwd"))) {
            return fail("原密码错误").o;
        }
        return b.resetPassword(Arrays.asList(at(p, 0), decode(at(p, 2))), cookie);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** 邀请注册二维码，参数：二维码内容（注册页地址）；回复 data 为二维码 PNG 的 Base64 */
    JsonObject twoCode(List<String> p, String cookie) {
        String content = at(p, 0);
        if (content.isEmpty()) {
            return fail("二维码内容为空").o;
        }
        try {
            int size = 300;
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return ok().with("data", Base64.getEncoder().encodeToString(out.toByteArray())).o;
        } catch (WriterException | IOException e) {
            return fail("生成二维码失败").o;
        }
    }

    /** 登录日志，参数：用户 id, 页码（从 0 起）, 每页条数；新的在前，时间显示为 MM-dd HH:mm:ss */
    JsonObject loginLogList(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : objs(b.mData.getAsJsonArray("logins"))) {
            if (uid.equals(s(l, "uid"))) {
                mine.add(0, l);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject l : page(mine, at(p, 1), at(p, 2))) {
            list.add(new BackendServer.J().with("Brand", s(l, "Brand")).with("LoginDate", s(l, "LoginDate").substring(5)).o);
        }
        BackendServer.J r = ok().with("msg", list.size() > 0 ? "成功" : "没有更多登录记录");
        r.o.add("Data", list);
        return r.o;
    }

    /**
     * 意见反馈，参数：用户 id, 标题, 内容, 图片地址以 * 连接；内容里的逗号会把它拆成几段，
     * 所以标题之后、最后一段之前的都算内容
     */
    JsonObject addNewQuestion(List<String> p, String cookie) {
        String content = p.size() < 4 ? "" : String.join(",", p.subList(2, p.size() - 1)).trim();
        if (content.isEmpty()) {
            return fail("请填写意见内容").o;
        }
        JsonArray pics = new JsonArray();
        for (String url : at(p, p.size() - 1).split("\\*")) {
            if (!url.trim().isEmpty()) {
                pics.add(url.trim());
            }
        }
        JsonArray questions = b.mData.getAsJsonArray("questions");
        BackendServer.J q = new BackendServer.J().with("ID", String.format("Q%02d", questions.size() + 1))
                .with("uid", s(b.user(cookie), "id")).with("Title", at(p, 1)).with("Content", content)
                .with("CreateDatetime", BackendServer.now());
        q.o.add("pics", pics);
        questions.add(q.o);
        return BackendServer.ret("1", "提交成功");
    }
}

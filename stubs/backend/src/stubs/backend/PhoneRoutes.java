package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Phone binding: sending an SMS code makes a new six-digit code for the phone and keeps it (State.smsCodes), never
 * answering it; binding checks the code sent to that phone, then records the phone on the user and drops the code.
 */
class PhoneRoutes {
    private final Random random = new Random();

    PhoneRoutes(StubBackend b) {
        b.route("/sms/send_code", (uid, req) -> {
            String phone = req.has("phone") ? req.get("phone").getAsString() : "";
            if (!phone.matches("1[3-9]\\d{9}")) return StubBackend.fail(4201, "手机号格式不正确");
            b.state.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return StubBackend.ok("");
        });
        b.route("/user/bind_phone", (uid, req) -> {
            JsonObject me = b.state.user(uid);
            String phone = req.has("phone") ? req.get("phone").getAsString() : "";
            String code = req.has("code") ? req.get("code").getAsString() : "";
            String sent = b.state.smsCodes.get(phone);
            if (sent == null) return StubBackend.fail(4202, "请先获取验证码");
            if (!sent.equals(code)) return StubBackend.fail(4203, "验证码错误");
            b.state.smsCodes.remove(phone);
            me.addProperty("phone", phone);
            return StubBackend.ok("1");
        });
    }
}

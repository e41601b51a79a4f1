/*
 * Tests the serial-code check and the request parameters behind it, under Robolectric, which
 * supplies the Android Context. Before each test, setUp writes an ANDROID_ID into the settings.
 * The first test starts a LicenceServer on the port of the service's configured API URL and runs
 * checkSerialCode against it. The other two call createRequestParams directly and check the device
 * ids, the serial number and vsign. They first run without a private key, then with a freshly
 * generated DSA key whose public half verifies the signature.
 */
package cn.com.zalvono.api.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.com.zalvono.api.author.entity.BaseAuthorRet;

import com.elmetra.shopping.stub.LicenceServer;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * checkSerialCode against the licence stand-in, and the signed request it sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SerialCodeCheckTest {

    /**
     * Runs before every test, so each service built in a test reads this ANDROID_ID from the
     * application's content resolver.
     */
    @Before
    public void setUp() {
        // a real device always has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @Test
    public void checkSerialCodeEndsRefusedWithTheServersCodeAndMessage() throws Exception {
        AndroidApiServiceAuthor service = AndroidApiServiceAuthor.getInstance(RuntimeEnvironment.getApplication());
        // The port is read from the same API URL the service will call, so the request reaches
        // this server without any other configuration.
        LicenceServer server = new LicenceServer(URI.create(service.getConfig().getApiHttpURL()).getPort());
        // The server starts before the invoker is built and is stopped in the finally block, so
        // the port is freed even when an assertion fails.
        server.start();
        try {
            ApiAuthorInvoker<BaseAuthorRet> invoker = service.checkSerialCode();
            invoker.invoke();

            // Two levels are checked: the invoker's own success flag shows that a reply came back,
            // and ret.isFail shows that the reply's content is a refusal.
            assertTrue(invoker.isSuccess());
            BaseAuthorRet ret = invoker.getRet();
            assertTrue(ret.isFail());
            // the asset has no private key, so vsign is empty and the serial code from the asset is refused
            assertEquals(LicenceServer.NOT_SIGNED, ret.getResult());
            assertEquals("序列号 0000-0000-0000 的请求没有签名，未通过验证", ret.getRetMsg());
        } finally {
            server.stop();
        }
    }

    @Test
    public void deviceIdsDefaultToZeroAndTheRequestIsUnsignedWithoutKey() {
        // A fresh instance from the constructor is used, and the three-argument overload is called
        // with nulls. With no ids set on the TelephonyManager, each device id comes back as "0".
        Map<String, String> p = toMap(new AndroidApiServiceAuthor(RuntimeEnvironment.getApplication())
                .createRequestParams(null, null, false));
        assertEquals("0", p.get("imei"));
        assertEquals("0", p.get("imsi"));
        assertEquals("0", p.get("iccid"));
        assertEquals("0000-0000-0000", p.get("snum"));
        assertEquals("", p.get("vsign"));
    }

    @Test
    public void signsStorePkgTimeThenDeviceIdsOrRequestType() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The shadow sets what TelephonyManager reports, so these three ids are the ones that end
        // up in the signed text.
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setDeviceId("860000000000001");
        tm.setSubscriberId("460000000000002");
        tm.setSimSerialNumber("898600000000003");
        AndroidApiServiceAuthor service = new AndroidApiServiceAuthor(ctx);
        // A 1024-bit DSA pair is generated on every run, so no key is kept in the test. The
        // private half is stored in the config as Base64 of its PKCS#8 encoding.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        service.getConfig().setApiPrivkey(Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        try {
            Map<String, String> p = toMap(service.createRequestParams(null, null, false));
            assertEquals(ctx.getPackageName(), p.get("storePkg"));
            // The signed text is storePkg, time, imei, imsi and iccid joined by "|", rebuilt here
            // from the sent values plus the ids set above.
            assertTrue(verifies(keys, p.get("storePkg") + "|" + p.get("time")
                    + "|860000000000001|460000000000002|898600000000003", p.get("vsign")));

            // With the six-argument overload and "pay", "42", those two values replace the three
            // device ids, giving storePkg|time|pay|42.
            Map<String, String> typed = toMap(service.createRequestParams(null, null, false, null, "pay", "42"));
            assertTrue(verifies(keys, typed.get("storePkg") + "|" + typed.get("time") + "|pay|42", typed.get("vsign")));
        } finally {
            // Resets the key, leaving the config in the no-key state under which the other test
            // expects an empty vsign.
            service.getConfig().setApiPrivkey(null);
        }
    }

    /**
     * Verifies with SHA1withDSA over the UTF-8 bytes of the expected text. vsign must be Base64,
     * because decode throws on other input and so fails the test rather than returning false.
     */
    private static boolean verifies(KeyPair keys, String signed, String vsign) throws Exception {
        Signature signature = Signature.getInstance("SHA1withDSA");
        signature.initVerify(keys.getPublic());
        signature.update(signed.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.getDecoder().decode(vsign));
    }

    /**
     * A later pair with the same name overwrites an earlier one, and the order of the pairs is
     * lost.
     */
    private static Map<String, String> toMap(List<NameValuePair> nvps) {
        Map<String, String> map = new HashMap<String, String>();
        for (NameValuePair nvp : nvps) {
            map.put(nvp.getName(), nvp.getValue());
        }
        return map;
    }
}

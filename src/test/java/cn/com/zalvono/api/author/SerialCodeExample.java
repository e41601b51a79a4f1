package cn.com.zalvono.api.author;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import cn.com.zalvono.api.author.entity.BaseAuthorRet;

import com.elmetra.shopping.stub.LicenceServer;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example: starts the licence stand-in on the port named in assets/SDKserverConfig.xml, checks the
 * app's serial code through the library under Robolectric (which supplies the Context) and prints
 * the reply. Not named *Test, so `mvn test` skips it; main() runs it (exec:exec@run-serial-example).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SerialCodeExample {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(SerialCodeExample.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void checkSerialCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a real device always has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        AndroidApiServiceAuthor service = AndroidApiServiceAuthor.getInstance(context);
        LicenceServer server = new LicenceServer(URI.create(service.getConfig().getApiHttpURL()).getPort());
        server.start();
        try {
            ApiAuthorInvoker<BaseAuthorRet> invoker = service.checkSerialCode();
            System.out.println("checkSerialCode -> " + service.getConfig().getApiHttpURL() + "checkSerialCode");
            invoker.invoke();
            if (invoker.isFail()) {
                System.out.println("request failed (no reply from the licence server)");
                return;
            }
            BaseAuthorRet ret = invoker.getRet();
            System.out.println((ret.isSuccess() ? "accepted" : "refused") + ": error=" + ret.getResult()
                    + " message=" + ret.getRetMsg());
        } finally {
            server.stop();
        }
    }
}

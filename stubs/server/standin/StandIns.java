/*
 * Entry of the stand-in servers (stubs/server): starts the platform stand-in (HTTPS, 127.0.0.1:18443)
 * and the NaNo stand-in (HTTP, 127.0.0.1:18090) and points the SDK at the platform stand-in by
 * setting ControllerConfig.serverDomain = "platform.example:<port>". The JVM needs
 * -Djdk.net.hosts.file=stubs/hosts, -Djavax.net.ssl.trustStore=<stub trust store> and
 * -Dstub.keystore=<stub key store>, as the build gives the tests.
 *
 *   StandIns standIns = StandIns.start();
 *   ... standIns.platform / standIns.nano (test hooks) ...
 *   standIns.stop();
 */
package standin;

import com.galvolin.engine.controller.ControllerConfig;

import java.io.File;

public final class StandIns {
    public final PlatformStandIn platform;
    public final NanoStandIn nano;
    private final String previousServerDomain;

    private StandIns(PlatformStandIn platform, NanoStandIn nano, String previousServerDomain) {
        this.platform = platform;
        this.nano = nano;
        this.previousServerDomain = previousServerDomain;
    }

    /** Reads the app's settings from the working directory (the project root) and starts both. */
    public static StandIns start() throws Exception {
        StandInConfig config = StandInConfig.load(new File(System.getProperty("user.dir")));
        PlatformStandIn platform = new PlatformStandIn(config);
        platform.start();
        NanoStandIn nano = new NanoStandIn(config, platform);
        try {
            nano.start();
        } catch (Exception e) {
            platform.stop();
            throw e;
        }
        String previous = ControllerConfig.serverDomain;
        ControllerConfig.serverDomain = "platform.example:" + platform.getPort();
        return new StandIns(platform, nano, previous);
    }

    /** Stops both and gives ControllerConfig.serverDomain its earlier value back. */
    public void stop() {
        nano.stop();
        platform.stop();
        ControllerConfig.serverDomain = previousServerDomain;
    }
}

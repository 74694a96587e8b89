/*
 * Part of the stand-in servers (stubs/server): the app's own settings, read from the files the
 * SDK ships (src/main/res/xml/tivic_config.xml for the platform app id and key,
 * src/main/assets/nano_sdk_params.properties for the NaNo app id and client secret), so the
 * stand-ins check signs with the same keys the client uses.
 */
package standin;

import org.w3c.dom.Element;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

public final class StandInConfig {
    public final String appId;
    public final String appKey;
    public final String nanoAppId;
    public final String nanoClientSecret;

    StandInConfig(String appId, String appKey, String nanoAppId, String nanoClientSecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.nanoAppId = nanoAppId;
        this.nanoClientSecret = nanoClientSecret;
    }

    /**
     * Reads both files below the project directory (the working directory of the build and of
     * the start command).
     */
    public static StandInConfig load(File projectDir) throws IOException {
        File xml = new File(projectDir, "src/main/res/xml/tivic_config.xml");
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("cannot read " + xml, e);
        }
        Properties params = new Properties();
        File properties = new File(projectDir, "src/main/assets/nano_sdk_params.properties");
        InputStream in = new FileInputStream(properties);
        try {
            params.load(in);
        } finally {
            in.close();
        }
        return new StandInConfig(root.getAttribute("appId"), root.getAttribute("appKey"),
                params.getProperty("nano_app_id"), params.getProperty("nano_app_client_secret"));
    }
}

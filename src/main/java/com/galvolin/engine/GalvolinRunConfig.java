/*
 * Reads the first element of an XML resource found by name into typed fields, and keeps every raw
 * attribute in a map; initFromXML is the only way to build one. If parsing fails, the failure is
 * logged and the defaults stay: the device's current orientation, no locale, debug off and version
 * checking on.
 */
package com.galvolin.engine;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.galvolin.utils.Debug;
import com.galvolin.utils.ResourcesUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 平台初始化参数，来自资源 res/xml/tivic_config.xml 中唯一元素的属性：
 * appId、appKey、channelId、debug、screenOrientation(portrait/landscape/1/2)、locale(空为设备语言)、
 * checkVersion，以及 extraSDK、uc_* 等。每个属性也放进 extra 属性表。
 * getContext() 返回传入的 Context(游戏的 Activity)。
 */
public class GalvolinRunConfig {
    private final Context context;
    /**
     * Holds every attribute, including those also copied into typed fields; a repeated name keeps
     * its last value.
     */
    private final Map<String, String> extraAttributes = new HashMap<String, String>();
    private String appId;
    private String appKey;
    private String channelId;
    private boolean debug;
    private int screenOrientation;
    private Locale locale;
    /**
     * Defaults to true, so a config without a checkVersion attribute still checks.
     */
    private boolean checkVersion = true;

    private GalvolinRunConfig(Context context) {
        this.context = context;
        // Starts from the device's current orientation, so a missing or unrecognised
        // screenOrientation attribute keeps it.
        screenOrientation = context.getResources().getConfiguration().orientation;
    }

    public static GalvolinRunConfig initFromXML(Context context) {
        GalvolinRunConfig config = new GalvolinRunConfig(context);
        Resources resources = context.getResources();
        int id = ResourcesUtil.getResourcesIdByName(resources,
                context.getPackageName(), "xml", "tivic_config");
        XmlResourceParser parser = resources.getXml(id);
        try {
            // Skips ahead to the first start tag, the root element, and reads only its attributes;
            // nested elements are never read. With no start tag, all defaults remain.
            int type = parser.next();
            while (type != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT) {
                type = parser.next();
            }
            if (type == XmlPullParser.START_TAG) {
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    config.setAttribute(parser.getAttributeName(i),
                            parser.getAttributeValue(i));
                }
            }
        } catch (XmlPullParserException e) {
            Debug.w(e);
        } catch (IOException e) {
            Debug.w(e);
        } finally {
            // Closed on every path, including after a logged parse error.
            parser.close();
        }
        return config;
    }

    private void setAttribute(String name, String value) {
        extraAttributes.put(name, value);
        if ("appId".equals(name)) {
            appId = value;
        } else if ("appKey".equals(name)) {
            appKey = value;
        } else if ("channelId".equals(name)) {
            channelId = value;
        } else if ("debug".equals(name)) {
            // Boolean.parseBoolean gives true only for "true" in any case; "1" or "yes" give
            // false.
            debug = Boolean.parseBoolean(value);
        } else if ("checkVersion".equals(name)) {
            checkVersion = Boolean.parseBoolean(value);
        } else if ("screenOrientation".equals(name)) {
            // "LANDSCAPE" or "2" selects landscape and "Portrait" or "1" selects portrait; any
            // other value such as "3" leaves the previous orientation.
            if ("landscape".equalsIgnoreCase(value) || "2".equals(value)) {
                screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
            } else if ("portrait".equalsIgnoreCase(value) || "1".equals(value)) {
                screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            }
        } else if ("locale".equals(name)) {
            // 空值表示使用设备语言；"zh_CN" / "zh-CN" / "zh"
            if (value == null || value.trim().length() == 0) {
                locale = null;
            } else {
                // The trimmed value is split on underscore or hyphen. "zh_CN" gives language zh
                // with country CN, "zh" gives language only, and any parts after the second are
                // dropped.
                String[] parts = value.trim().split("[_-]");
                locale = parts.length > 1 ? new Locale(parts[0], parts[1])
                        : new Locale(parts[0]);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * Returns the live map, so a caller's changes show up in later getExtraAttribute calls.
     */
    public Map<String, String> getExtraAttributeMap() {
        return extraAttributes;
    }

    public String getExtraAttribute(String name) {
        return extraAttributes.get(name);
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean enableCheckVersion() {
        return checkVersion;
    }
}

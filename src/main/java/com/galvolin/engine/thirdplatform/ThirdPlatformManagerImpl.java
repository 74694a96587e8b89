/*
 * Class with only an empty public constructor and no other members.
 */
package com.galvolin.engine.thirdplatform;

/**
 * 第三方平台管理；目前没有代码调用它的成员。
 */
public class ThirdPlatformManagerImpl {
    public ThirdPlatformManagerImpl() {
    }
}

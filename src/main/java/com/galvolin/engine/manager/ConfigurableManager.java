package com.galvolin.engine.manager;

import com.galvolin.engine.GalvolinRunConfig;

/**
 * GalvolinController 按字段的声明类型找到它们，在 init 后调用 init，在 release 时调用 release。
 * 调用顺序不确定，各 init 不能互相依赖。
 */
public interface ConfigurableManager {
    /**
     * Called once after the config is read. It must not rely on another manager being initialised.
     */
    public void init(GalvolinRunConfig runConfig);

    public void release();
}

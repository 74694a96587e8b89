/*
 * Empty implementation of ShareManager with only a no-argument constructor.
 */
package com.galvolin.engine.manager.impl;

import com.galvolin.manager.ShareManager;

public class ShareManagerImpl implements ShareManager {
    public ShareManagerImpl() {
    }
}

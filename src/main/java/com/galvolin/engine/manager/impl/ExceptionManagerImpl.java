/*
 * Empty implementation of ExceptionManager with only a no-argument constructor.
 */
package com.galvolin.engine.manager.impl;

import com.galvolin.manager.ExceptionManager;

public class ExceptionManagerImpl implements ExceptionManager {
    public ExceptionManagerImpl() {
    }
}

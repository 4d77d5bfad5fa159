package com.raltazo.kidsprovider.commons;

/**
 * Empty marker interface that declares no methods or constants.
 */
public interface Bean {

}

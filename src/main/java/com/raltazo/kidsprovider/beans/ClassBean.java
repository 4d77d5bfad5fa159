/*
 * Holds a provider name and its class list, with no JSON name mappings.
 */
package com.raltazo.kidsprovider.beans;

import com.raltazo.kidsprovider.commons.Bean;

public class ClassBean implements Bean {
    public String providerName;
    public ClassListBean classes;
}

/*
 * Wrapper around the list of class summaries, which TopBarActivity reads as classes.data.
 */
package com.raltazo.kidsprovider.beans;

import com.raltazo.kidsprovider.commons.Bean;

import java.util.List;

public class ClassListBean implements Bean {

    public List<ClassDetailBean> data;
}

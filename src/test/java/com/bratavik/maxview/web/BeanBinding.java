package com.bratavik.maxview.web;

import java.util.Map;
import java.util.function.Function;

import jakarta.faces.context.FacesContext;
import jakarta.faces.el.ValueBinding;

/**
 * The value binding the tests' Faces applications hand out for "#{name}": reads the bean through the
 * test's lookup, writes it into the test's bean map.
 */
public class BeanBinding extends ValueBinding {

    private final String name;

    private final Map<String, Object> beans;

    private final Function<String, Object> lookup;

    public BeanBinding(String name, Map<String, Object> beans, Function<String, Object> lookup) {
        this.name = name;
        this.beans = beans;
        this.lookup = lookup;
    }

    @Override
    public Object getValue(FacesContext context) {
        return lookup.apply(name);
    }

    @Override
    public void setValue(FacesContext context, Object value) {
        beans.put(name, value);
    }

    @Override
    public boolean isReadOnly(FacesContext context) {
        return false;
    }

    @Override
    public Class getType(FacesContext context) {
        return Object.class;
    }
}

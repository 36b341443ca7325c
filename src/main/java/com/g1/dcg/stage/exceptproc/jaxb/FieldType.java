package com.g1.dcg.stage.exceptproc.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The type of a stage field: a simple type, a list or a nested schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class FieldType implements Serializable {

    private String name;

    public FieldType() {
    }

    public FieldType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

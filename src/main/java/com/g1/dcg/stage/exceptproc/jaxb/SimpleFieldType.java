package com.g1.dcg.stage.exceptproc.jaxb;

import javax.xml.bind.annotation.XmlType;

/**
 * A simple type, known by its name: "string", "integer" and the like.
 */
@XmlType(name = "SimpleFieldType")
public class SimpleFieldType extends FieldType {

    public SimpleFieldType() {
        super();
    }

    public SimpleFieldType(SimpleFieldType from) {
        super(from.getName());
    }
}

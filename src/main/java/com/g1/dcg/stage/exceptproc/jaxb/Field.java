package com.g1.dcg.stage.exceptproc.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A stage field: its name, its type name, its field type and its lookup. JSON sees the fields
 * through {@link FieldMixin}.
 */
@XmlRootElement(name = "field")
@XmlAccessorType(XmlAccessType.FIELD)
public class Field implements Serializable {

    private String name;
    private String type;

    /**
     * The XML element name is chosen by the concrete class of the field type.
     */
    @XmlElements({
            @XmlElement(name = "simpleFieldType", type = SimpleFieldType.class),
            @XmlElement(name = "listFieldType", type = ListFieldType.class),
            @XmlElement(name = "schemaFieldType", type = SchemaFieldType.class)
    })
    private FieldType fieldType;
    private String lookup;

    public Field() {
    }

    public Field(String name, String type, FieldType fieldType, String lookup) {
        this.name = name;
        this.type = type;
        this.fieldType = fieldType;
        this.lookup = lookup;
    }
}

/*
 * A field type for a nested record, holding its schema's Field entries, each marshalled as a field
 * element.
 */
package com.g1.dcg.stage.exceptproc.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A nested record type, holding the fields of its schema.
 */
@XmlType(name = "SchemaFieldType")
public class SchemaFieldType extends FieldType {

    @XmlElement(name = "field")
    private List<Field> fields = new ArrayList<>();

    public SchemaFieldType() {
        super();
    }

    public SchemaFieldType(SchemaFieldType from) {
        super(from.getName());
        // The copy gets its own list, but that list holds the same Field objects as the source.
        this.fields = new ArrayList<>(from.fields);
    }
}

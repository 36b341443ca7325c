/*
 * Describes a list field whose element type is another FieldType, which can be simple, list or
 * schema, so lists can nest. JAXB writes the element under a tag named after its concrete class.
 */
package com.g1.dcg.stage.exceptproc.jaxb;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ListFieldType")
public class ListFieldType extends FieldType {

    private static final String LIST = "list";

    @XmlElements({
            @XmlElement(name = "simpleFieldType", type = SimpleFieldType.class),
            @XmlElement(name = "listFieldType", type = ListFieldType.class),
            @XmlElement(name = "schemaFieldType", type = SchemaFieldType.class)
    })
    private FieldType fieldType;

    public ListFieldType() {
        super();
    }


    @Override
    public String getName() {
        // Always returns "list" whatever name was stored, so the name and copy constructors do not
        // change what is reported.
        return LIST;
    }

    public ListFieldType(ListFieldType from) {
        super();
        setName(from.getName());
        // The element type is passed through FieldTypeFactory.copy instead of being shared by
        // reference with the source.
        this.fieldType = FieldTypeFactory.copy(from.fieldType);
    }

    public ListFieldType(String name, FieldType fieldType) {
        super(name);
        this.fieldType = fieldType;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }
}

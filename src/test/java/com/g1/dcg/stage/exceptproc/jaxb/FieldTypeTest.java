/*
 * Checks that a Field marshals its field types under element names chosen by their concrete
 * classes, and that copying a ListFieldType duplicates its nested element types as well.
 */
package com.g1.dcg.stage.exceptproc.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class FieldTypeTest {

    /**
     * Builds a list of lists of strings so that both marshalling and copying pass through two
     * levels of nesting.
     */
    private static ListFieldType listOfListsOfStrings() {
        SimpleFieldType string = new SimpleFieldType();
        string.setName("string");
        return new ListFieldType("list", new ListFieldType("list", string));
    }

    @Test
    void fieldMarshalsWithListElementNames() throws Exception {
        Field field = new Field("tags", "list", listOfListsOfStrings(), "lookup1");
        StringWriter xml = new StringWriter();
        JAXBContext.newInstance(Field.class).createMarshaller().marshal(field, xml);
        // Every level of the nesting gets its own element name from its class: listFieldType,
        // listFieldType again, then simpleFieldType.
        assertTrue(xml.toString().contains("<field><name>tags</name><type>list</type>"
                + "<listFieldType><name>list</name><listFieldType><name>list</name>"
                + "<simpleFieldType><name>string</name></simpleFieldType>"
                + "</listFieldType></listFieldType><lookup>lookup1</lookup></field>"), xml.toString());
    }

    @Test
    void listCopyHoldsCopiedElementType() {
        ListFieldType from = listOfListsOfStrings();
        // Unlike the copy constructor of SchemaFieldType, this copy makes a new object at each
        // nested level, which the two assertNotSame checks confirm.
        ListFieldType copy = new ListFieldType(from);
        ListFieldType inner = (ListFieldType) copy.getFieldType();
        assertNotSame(from.getFieldType(), inner);
        assertNotSame(((ListFieldType) from.getFieldType()).getFieldType(), inner.getFieldType());
        assertTrue(inner.getFieldType() instanceof SimpleFieldType);
        assertEquals("string", inner.getFieldType().getName());
    }
}

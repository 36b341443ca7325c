/*
 * Checks the JSON that Jackson writes for a Field once FieldMixin is registered as its mix-in.
 */
package com.g1.dcg.stage.exceptproc.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class FieldMixinTest {

    @Test
    void writesTypeIdAndPrivateFields() throws Exception {
        SimpleFieldType string = new SimpleFieldType();
        string.setName("string");
        Field field = new Field("tags", "list", new ListFieldType("list", string), "lookup1");
        // The mix-in only takes effect because it is registered for Field on this mapper.
        ObjectMapper mapper = new ObjectMapper().addMixIn(Field.class, FieldMixin.class);
        // Only the outer Field gets an @type id. Its private fields are written in declaration
        // order, and the list's element type nests under another fieldType key with only its name.
        assertEquals("{\"@type\":\"field\",\"name\":\"tags\",\"type\":\"list\","
                + "\"fieldType\":{\"name\":\"list\",\"fieldType\":{\"name\":\"string\"}},\"lookup\":\"lookup1\"}",
                mapper.writeValueAsString(field));
    }
}

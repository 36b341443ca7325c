package com.g1.dcg.stage.exceptproc.jaxb;

/**
 * Copies field types.
 */
public class FieldTypeFactory {

    private FieldTypeFactory() {
    }

    /**
     * Returns a new instance of the same kind with the same content, or null for null.
     */
    public static FieldType copy(FieldType fieldType) {
        if (fieldType == null)
            return null;
        if (fieldType instanceof ListFieldType)
            return new ListFieldType((ListFieldType) fieldType);
        if (fieldType instanceof SchemaFieldType)
            return new SchemaFieldType((SchemaFieldType) fieldType);
        return new SimpleFieldType((SimpleFieldType) fieldType);
    }
}

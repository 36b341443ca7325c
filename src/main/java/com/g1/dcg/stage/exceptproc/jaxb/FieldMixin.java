/*
 * Jackson annotations that write four private fields as JSON properties and tag the object with
 * the type name "field" as its type id.
 */
package com.g1.dcg.stage.exceptproc.jaxb;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonTypeName("field")
public class FieldMixin {
    @JsonProperty
    private String name;
    @JsonProperty
    private String type;
    @JsonProperty
    private FieldType fieldType;
    @JsonProperty
    private String lookup;
}

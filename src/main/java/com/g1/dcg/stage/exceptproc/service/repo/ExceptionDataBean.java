/*
 * Static helpers that move exception field data and type names between plain maps and a DataBean
 * schema. One helper writes type names into a bean's schema. The others read the bean or a data
 * map into new maps, leaving out hidden fields or masking value types not on the supported list.
 */
package com.g1.dcg.stage.exceptproc.service.repo;

import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;
import com.pb.spectrum.api.persistence.model.DataBean;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionDataBean {
    /**
     * Copies only the listed type names into the map returned by getSchema, adding or overwriting
     * those keys. Null or unlisted types are skipped, and a null bean is a no-op.
     */
    public static void updateSchemaFromDataTypes(DataBean dataBean, Map<String, String> dataTypes) {
        if (dataBean != null) {
            Map<String, String> schema = dataBean.getSchema();
            for (String key : dataTypes.keySet()) {
                String dataType = dataTypes.get(key);
                if (dataType != null) {
                    switch (dataType) {
                        case "string":
                        case "integer":
                        case "long":
                        case "float":
                        case "double":
                        case "date":
                        case "time":
                        case "datetime":
                        case "boolean":
                        case "bigdecimal":
                            schema.put(key, dataType);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns a new map with every key in fieldsToHide left out. The input map is not changed.
     */
    public static Map<String, Object> getFieldDataFromSchemaData(Map<String, Object> data, List<String> fieldsToHide) {
        Map<String, Object> fieldData = new HashMap<>();
        for (String field : data.keySet()) {
            if (!fieldsToHide.contains(field)) {
                fieldData.put(field, data.get(field));
            }
        }
        return fieldData;
    }
    
    /**
     * Keeps null and supported values as they are. Any other non-null value is replaced by the
     * text "...", so for example a List value comes back as "...".
     */
    public static Map<String, Object> getAllSupportedData(Map<String, Object> data) {
        Map<String, Object> fieldData = new HashMap<>();
        for (String field : data.keySet()) {
            Object value = data.get(field);
            if (isSupported(value)) {
                fieldData.put(field, data.get(field));
            } else if (data.get(field) != null) {
                fieldData.put(field, "...");
            }
        }
        return fieldData;
    }
    
    /**
     * Null counts as supported, so null entries are copied rather than masked.
     */
    private static boolean isSupported(Object value){
        return value == null
                || value instanceof String
                || value instanceof Float 
                || value instanceof Double
                || value instanceof Long 
                || value instanceof Boolean 
                || value instanceof Integer
                || value instanceof Date 
                || value instanceof DateTime 
                || value instanceof Time
                || value instanceof BigDecimal;
    }
    
    /**
     * A null bean or a null schema gives an empty result. Otherwise the result is a new map of
     * field name to type name, without the hidden fields.
     */
    public static Map<String, String> getDataTypesFromSchema(DataBean data, List<String> fieldsToHide) {
        Map<String, String> schema = (data != null) ? data.getSchema() : Collections.EMPTY_MAP;
        Map<String, String> dataTypes = new HashMap<>();
        if (schema != null) {
            for (String fieldName : schema.keySet()) {
                if (!fieldsToHide.contains(fieldName)) {
                    dataTypes.put(fieldName, schema.get(fieldName));
                }
            }
        }
        return dataTypes;
    }
}

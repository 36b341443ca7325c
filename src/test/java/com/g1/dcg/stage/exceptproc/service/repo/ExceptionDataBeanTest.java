/*
 * Checks, on one bean and one value map, the static helpers that copy field types between a
 * DataBean schema and a type map, and that filter or convert record values.
 */
package com.g1.dcg.stage.exceptproc.service.repo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pb.spectrum.api.persistence.model.DataBean;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExceptionDataBeanTest {

    @Test
    void convertsSchemaAndData() {
        DataBean bean = new DataBean();
        bean.getSchema().put("city", "integer");
        Map<String, String> dataTypes = new HashMap<>();
        dataTypes.put("city", "string");
        dataTypes.put("amount", "bigdecimal");
        dataTypes.put("shape", "polygon");
        dataTypes.put("none", null);
        // The expected schema shows two things. The existing "city" entry is overwritten from
        // integer to string. The "shape" (polygon) and "none" (null) types are left out.
        ExceptionDataBean.updateSchemaFromDataTypes(bean, dataTypes);
        Map<String, String> expectedSchema = new HashMap<>();
        expectedSchema.put("city", "string");
        expectedSchema.put("amount", "bigdecimal");
        assertEquals(expectedSchema, bean.getSchema());

        // With "city" excluded, only "amount" is left of the schema. A null bean gives an empty
        // map, not an exception.
        assertEquals(Collections.singletonMap("amount", "bigdecimal"),
                ExceptionDataBean.getDataTypesFromSchema(bean, Arrays.asList("city")));
        assertEquals(Collections.emptyMap(), ExceptionDataBean.getDataTypesFromSchema(null, Arrays.asList("city")));

        Map<String, Object> data = new HashMap<>();
        data.put("city", "Oslo");
        data.put("amount", new BigDecimal("1.5"));
        data.put("points", new int[] { 1 });
        data.put("empty", null);
        // The listed names are dropped, so of the four entries only "city" remains.
        assertEquals(Collections.singletonMap("city", "Oslo"),
                ExceptionDataBean.getFieldDataFromSchemaData(data, Arrays.asList("amount", "points", "empty")));

        // The int array becomes the string "...", while the BigDecimal and string values pass
        // through unchanged. The size of 4 shows that the null-valued "empty" key is kept.
        Map<String, Object> supported = ExceptionDataBean.getAllSupportedData(data);
        assertEquals("...", supported.get("points"));
        assertEquals(new BigDecimal("1.5"), supported.get("amount"));
        assertEquals("Oslo", supported.get("city"));
        assertEquals(4, supported.size());
    }
}

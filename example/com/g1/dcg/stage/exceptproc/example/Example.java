/*
 * Runs three demonstrations in turn and prints each to standard output. The first is a query built
 * from QuerySettings for a user who holds only READ on the exceptions security type. The second is
 * a query built from an ExceptionSelection for one dataflow and two statuses. The third is an
 * ExceptionMetadata with two matched conditions, marshalled as indented XML. The security manager
 * must receive its ProductSecurityManager before start, because start builds the ExceptionSecurity
 * that the first query checks.
 */
package com.g1.dcg.stage.exceptproc.example;

import com.g1.dcg.stage.exceptproc.ConditionMetadata;
import com.g1.dcg.stage.exceptproc.ExceptionMetadata;
import com.g1.dcg.stage.exceptproc.ExceptionMetadataFields;
import com.g1.dcg.stage.exceptproc.service.ExceptionSecurity;
import com.g1.dcg.stage.exceptproc.service.ExceptionSecurityManagerImpl;
import com.g1.dcg.stage.exceptproc.service.ExceptionSelection;
import com.g1.dcg.stage.exceptproc.service.FilterOption;
import com.g1.dcg.stage.exceptproc.service.QuerySettings;
import com.g1.dcg.stage.exceptproc.service.SortField;
import com.pb.spectrum.api.persistence.query.Select;
import com.pb.spectrum.api.security.ProductSecurityManager;
import com.pb.spectrum.api.security.ProductSecurityPermission;

import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * The caller's part: a security manager for a user who may only read exceptions, two queries
 * and an exception's metadata as XML.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        ProductSecurityManager productSecurityManager = new ProductSecurityManager("ann");
        // A null entity grants READ at the level of the whole exceptions security type.
        productSecurityManager.grant(ExceptionSecurity.EXCEPTIONS_SECURITY_TYPE, null, ProductSecurityPermission.READ);
        ExceptionSecurityManagerImpl securityManager = new ExceptionSecurityManagerImpl();
        securityManager.setProductSecurityManager(productSecurityManager);
        // getExceptionSecurity returns null until start has run.
        securityManager.start();

        QuerySettings settings = new QuerySettings();
        // As QuerySettingsTest shows, " Oslo " is trimmed to Oslo and compared with
        // trim(data.city), and the date text becomes a Date parameter for data.born >= ?.
        settings.setFilterOptions(Arrays.asList(filter("city", "string", FilterOption.Operator.equal, " Oslo "),
                filter("born", "date", FilterOption.Operator.greaterEqual, "2020-01-02")));
        settings.setSortFields(Arrays.asList(new SortField("metadata:timestamp", false)));
        // With security checked, no permissions mask and only READ granted, the statement gains
        // username = ? bound to ann, as in QuerySettingsTest.
        print(settings.buildExceptionSelect(true, new Select(), securityManager.getExceptionSecurity(),
                securityManager));

        ExceptionSelection selection = new ExceptionSelection();
        selection.dataflowName = "Customers";
        selection.status = Arrays.asList(ExceptionMetadataFields.STATUS_PENDING, ExceptionMetadataFields.STATUS_EDITED);
        Select select = new Select();
        // true leaves out the isGroupNonException clause and false keeps LIMIT 5000. The two
        // statuses become an OR group of trim(status) = ? clauses.
        selection.buildSelect(select, true, false);
        print(select);

        ExceptionMetadata metadata = new ExceptionMetadata();
        metadata.setDataflowName("Customers");
        metadata.setStatus(ExceptionMetadataFields.STATUS_PENDING);
        metadata.addMatchedCondition(new ConditionMetadata("Missing city", "Completeness", "Address", "bob", "simple"));
        // JAXB writes no assignTo element for the null value.
        metadata.addMatchedCondition(new ConditionMetadata("Bad postcode", "Validity", "Address", null, "simple"));
        Marshaller marshaller = JAXBContext.newInstance(ExceptionMetadata.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        marshaller.marshal(metadata, System.out);
    }

    private static FilterOption filter(String fieldName, String type, FilterOption.Operator operator, String value) {
        FilterOption option = new FilterOption();
        option.setFieldName(fieldName);
        option.setType(type);
        option.setOperator(operator);
        option.setValue(value);
        return option;
    }

    /**
     * Select.toString gives the statement with ? placeholders, and getParameters lists the values
     * in placeholder order.
     */
    private static void print(Select select) {
        System.out.println(select);
        System.out.println("  parameters: " + select.getParameters());
    }
}

/*
 * Holds the department groups used for registration.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

public class CmasGetDepartmentListResult implements Serializable {
    private static final long serialVersionUID = 514395766311755599L;
    
    @AutoJavadoc(desc = "", name = "科室分组列表")
    private CmasRegistrationGroup[] groups;

    public CmasRegistrationGroup[] getGroups() {
        return groups;
    }

    /**
     * Varargs setter: setGroups() stores an empty array, setGroups(a, b) stores a new two-element
     * array, and passing an existing array stores that same reference.
     */
    public void setGroups(CmasRegistrationGroup... groups) {
        this.groups = groups;
    }
    
}

/*
 * Holds one boxed Integer id, null until set; implementing Serializable lets the object go through
 * Java serialization.
 */
package com.briromex.stsmdm.DomainModels.Registration;

import java.io.Serializable;

public class APIRegistrationStudentResponse implements Serializable {

    public Integer id;

    public APIRegistrationStudentResponse() {
    }

    public APIRegistrationStudentResponse(Integer id) {
        this.id = id;
    }
}

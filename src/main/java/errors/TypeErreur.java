package errors;

/**
 * Kind of error in an SMD answer (SmdResponseApi.typeErreur). Gson maps the API's value by constant
 * name; the app names none of them and never reads the field, so an unknown value is read as null.
 */
public enum TypeErreur {
}

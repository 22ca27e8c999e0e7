package com.valdera.http;

/**
 * A plain answer bean for requests whose content is not read.
 */
public class ApiResult {
}

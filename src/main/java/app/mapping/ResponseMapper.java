/*
 * Mapper that casts each input to Response and converts it with Mappings.map.
 */
package app.mapping;

import app.system.Response;

import common.Mapper;

public final class ResponseMapper implements Mapper {
    @Override
    public final Object apply(Object o) {
        return Mappings.map((Response) o);
    }
}

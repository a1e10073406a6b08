package app.core;

/**
 * Base class for queries.
 *
 * @param <T> The type of items returned by this query.
 */
public abstract class QueryBase<T> extends BaseQuery<T> {
    public QueryBase(QueryConfig queryConfig, String sql, String[] params) {
        super(queryConfig, sql, params);
    }
}

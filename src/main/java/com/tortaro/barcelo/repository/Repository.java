package com.tortaro.barcelo.repository;

import android.content.Context;

/**
 * CRUD contract where results reach the caller through RepositoryCallBack instead of return
 * values. update is the only method without a Context.
 */
public interface Repository {

    /**
     * <p>Add a new object of the type <i>RepositoryObject</i> to the particular implementation.
     * The execution result is handled by the <i>RepositoryCallBack<i> object.</p>
     * @param repositoryCallBack: An object that handles the execution result.
     * @param repositoryObject: The object.
     * @param context: An Android context.
     * */
    void set(RepositoryCallBack repositoryCallBack, Object repositoryObject, Context context);

    /**
     * <p>Retrieve an object of the type <i>RepositoryObject</i> that may match the <i>model</i> definition.
     * The execution result is handled by the <i>RepositoryCallBack<i> object.</p>
     * @param repositoryCallBack: An object that handles the execution result.
     * @param repositoryObject: The model object.
     * @param context: An Android context.
     * */
    void get(RepositoryCallBack repositoryCallBack, Object repositoryObject, Context context);

    /**
     * <p>Update an object of the type <i>RepositoryObject</i> to the particular implementation.
     * The execution result is handled by the <i>RepositoryCallBack<i> object.</p>
     * @param repositoryCallBack: An object that handles the execution result.
     * @param repositoryObject: The object.
     * */
    void update(RepositoryCallBack repositoryCallBack, Object repositoryObject);

    /**
     * <p>Remove an object of the type <i>RepositoryObject</i> to the particular implementation.
     * The execution result is handled by the <i>RepositoryCallBack<i> object.</p>
     * @param repositoryCallBack: An object that handles the execution result.
     * @param repositoryObject: The model.
     * @param context: An Android context.
     * */
    void delete(RepositoryCallBack repositoryCallBack, Object repositoryObject, Context context);

    /**
     * Z is the error type and T the payload type. The methods above use the raw type, so neither
     * is checked there.
     */
    interface RepositoryCallBack<Z, T> {

        void onSuccess(T arg);

        /**
         * The default body does nothing, so errors are ignored unless an implementer overrides it.
         */
        default void onError(Z message, T repositoryObject) {};
    }
}

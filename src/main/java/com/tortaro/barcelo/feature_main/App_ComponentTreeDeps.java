/*
 * An empty final class with no members, constructor or annotations.
 */
package com.tortaro.barcelo.feature_main;

public final class App_ComponentTreeDeps {
}

/*
 * Empty class with no fields or methods.
 */
package com.valtetor.conveniencemedical.act.questionnaire.answer;

public class TypeDateAnswer {
}

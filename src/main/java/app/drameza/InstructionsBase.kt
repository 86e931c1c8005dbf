package app.drameza

/**
 * What to do at maturity: PayoutInstructions or ReinvestInstructions, picked by
 * MaturityInstructions.Deserializer from the method.
 */
interface InstructionsBase

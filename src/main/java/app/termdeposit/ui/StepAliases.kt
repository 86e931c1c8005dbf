package app.termdeposit.ui

/* The open flow's routes name its step (DepositStep) under these names. */
typealias OpenStep = DepositStep
typealias TermDepositStep = DepositStep
typealias TabState = DepositStep
typealias ConfirmationState = DepositStep

/** OpenScreen names the open screen's button contents OpenTermDepositLambdas. */
internal typealias OpenTermDepositLambdas = OpenScreenLambdas
